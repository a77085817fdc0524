package im.ui;

import android.content.Context;
import android.database.Cursor;
import android.widget.BaseAdapter;

/**
 * List adapter over a database cursor: each row is read into an item by getItem(Cursor).
 * notifyChange reloads the cursor; every reload is reported to the OnListAdapterCallBackListener.
 */
public abstract class CCPListAdapter<T> extends BaseAdapter {

    public interface OnListAdapterCallBackListener {
        void OnListAdapterCallBack();
    }

    protected final Context mContext;
    protected Cursor mCursor;
    protected OnListAdapterCallBackListener mCallBackListener;

    public CCPListAdapter(Context context, OnListAdapterCallBackListener listener) {
        mContext = context;
        mCallBackListener = listener;
    }

    /** Reads the cursor's current row. */
    protected abstract T getItem(Cursor cursor);

    /** Reloads the data, normally through setCursor. */
    public abstract void notifyChange();

    protected void setCursor(Cursor cursor) {
        if (mCursor != null && mCursor != cursor && !mCursor.isClosed()) {
            mCursor.close();
        }
        mCursor = cursor;
        notifyDataSetChanged();
        if (mCallBackListener != null) {
            mCallBackListener.OnListAdapterCallBack();
        }
    }

    public void closeCursor() {
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        mCursor = null;
    }

    @Override
    public int getCount() {
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    @Override
    public T getItem(int position) {
        if (position < 0 || position >= getCount() || !mCursor.moveToPosition(position)) {
            return null;
        }
        return getItem(mCursor);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
