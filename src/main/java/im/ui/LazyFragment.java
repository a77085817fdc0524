package im.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;

/**
 * Fragment that loads its data only once it is both created and shown to the user: fetchData runs
 * the first time the view exists while the fragment is visible (a ViewPager page coming into
 * view, or a fragment shown directly).
 */
public abstract class LazyFragment<V, T extends BasePresenter<V>> extends BaseFragment<V, T> {

    private boolean mViewPrepared;
    private boolean mDataFetched;
    private Bundle mSavedInstanceState;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initWidgetActions();

    public abstract void fetchData();

    @Override
    public int getResLayoutId() {
        return getLayoutId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        initView(mSavedInstanceState);
    }

    @Override
    public void initEvent() {
        initWidgetActions();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewPrepared = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            prepareFetchData();
        }
    }

    /** Runs fetchData once, when the view exists and the fragment is visible. */
    protected void prepareFetchData() {
        if (mViewPrepared && !mDataFetched && getUserVisibleHint() && !isHidden()) {
            mDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataFetched = false;
        mViewPrepared = false;
    }
}
