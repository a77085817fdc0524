/*
 * Shows the signed-in user's contacts as a list sorted into letter sections, with a pinned section
 * header and a letter sidebar, and in selection modes lets the user tick contacts. Data comes from
 * the presenter's friend-list request: on success each friend is written to the friend table, the
 * contacts cache is reloaded, and setListViewData rebuilds the per-letter counts, a
 * CustomSectionIndexer and the adapter's rows. The indexer, the contact list and the list view's
 * header rows are shared by the row, pinned-header and item-click logic, so every list position is
 * turned into an adapter index by subtracting the header count. Selected contacts live in the
 * static sPositions map keyed by contact id, which onDetach clears and nulls and initView
 * recreates. Broadcasts for contact init and friend messages also trigger a rebuild.
 */
package com.galtevia.yezonghui.main.im_message.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.contacts.bean.FriendListBean;
import com.galtevia.yezonghui.main.im_message.new_friends.NewFriendsActivity;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.user_data_info.UserDataInfoActivity;
import com.galtevia.yezonghui.main.im_message.view.IGetFriendListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.UserUtils;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import im.common.CCPAppManager;
import im.common.utils.LogUtil;
import im.common.utils.PatchMgr;
import im.common.utils.SharedPreferencesUtils;
import im.common.utils.ToastUtil;
import im.common.view.SearchEditText;
import im.common.view.TitleBar;
import im.core.ContactsCache;
import im.storage.ContactSqlManager;
import im.storage.FriendMessageSqlManager;
import im.ui.LazyFragment;
import im.ui.chatting.base.EmojiconTextView;
import im.ui.contact.BladeView;
import im.ui.contact.ContactSelectActivity;
import im.ui.contact.CustomSectionIndexer;
import im.ui.contact.ECContacts;
import im.ui.contact.PinnedHeaderListView;
import im.ui.group.GroupListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The mode comes from the "type" argument: TYPE_NORMAL adds a header row with new-friend, group
 * and discussion entries and opens a contact's profile on tap, while any other mode shows
 * checkboxes and toggles the tapped contact's selection.
 */
@SuppressWarnings("unchecked")
public class ContactsFragment extends LazyFragment implements IGetFriendListView {
    private static final String TAG = "ContactsFragment";
    public static final int TYPE_NORMAL = 1;      //普通类型
    public static final int TYPE_SELECT = 2;      //选择联系人类型
    public static final int TYPE_GROUP_MEMBERS = 3; //查看群成员类型
    private int mType;
    LinearLayout mLoadingTipsArea;
    TextView mSearchTv;
    TextView empty;
    SearchEditText searchView;
    TitleBar titleBar;

    /**
     * Full contact list taken from ContactsCache, in the cache's order; search filters over it,
     * and an empty keyword restores it.
     */
    private List<ECContacts> mECContactsList;
    private HashMap<String, Integer> mFirstLetters;
    private String[] mLetterPos;
    /**
     * Contacts per letter, indexed like sections and ALL_CHARACTER; e.g. sort keys A, A and C give
     * mCounts[0]=2, mCounts[2]=1 and zero elsewhere. The section indexer is built from these
     * counts.
     */
    private int[] mCounts;
    private ContactsAdapter mAdapter;
    /**
     * Indexer for the full list; a search builds its own indexer from the matches instead, and the
     * adapter holds whichever one matches its current rows.
     */
    private CustomSectionIndexer mCustomSectionIndexer;

    BladeView mLetterListView;

    PinnedHeaderListView mListView;
    /**
     * 所有字母
     */
    private String[] sections = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * 排序的首要标识
     */
    private String mSortKey = "#";

    private OnContactClickListener mClickListener;

    /**
     * Same 27 symbols in the same order as sections, so indexOf on a sort key gives its section
     * index: "A" is 0, "Z" is 25, "#" is 26. Every contact's sort key must be one of these
     * symbols, because the counting loops use the indexOf result directly as an array index and
     * indexOf returns -1 otherwise.
     */
    private static final String ALL_CHARACTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    //选择的用户
    public static LinkedHashMap<String, ECContacts> sPositions = new LinkedHashMap<String, ECContacts>();
    private View mSelectCardItem;
    /**
     * Badge in the header row holding the pending new-friend count; it is set only in addHeadView,
     * which runs only in TYPE_NORMAL, so the other updates check it for null.
     */
    private TextView mNewFriendNumTv;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    /**
     * initView reads the type back; newInstance() sets no arguments, and initView treats that as
     * TYPE_NORMAL.
     */
    public static ContactsFragment newInstance(int type) {
        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        contactsFragment.setArguments(args);
        return contactsFragment;
    }

    /**
     * The adapter is created here, before getFriendList, because the success path's
     * setListViewData only fills the list when mAdapter is non-null.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setMyCenterTitle("联系人");
        titleBar.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        mSearchTv.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        mType = bundle != null ? bundle.getInt("type") : TYPE_NORMAL;
        // onDetach sets the static map to null, so a fragment attached again needs a fresh map
        // here before any row or click reads it.
        if (null == sPositions) {
            sPositions = new LinkedHashMap<String, ECContacts>();
        }

        mAdapter = new ContactsAdapter(getActivity());
        getFriendList();
    }

    @Override
    protected void initWidgetActions() {
        // The letter bar is visible only if mECContactsList already holds contacts; otherwise it
        // stays hidden until showContactsAndNewFriendNum calls showLetter again.
        showLetter(mLetterListView);//显示字母
        //联系人列表字母右侧手指滑动监听
        mLetterListView.setOnItemClickListener(new BladeView.OnItemClickListener() {

            @Override
            public void onItemClick(String s) {
                if (s != null && mCustomSectionIndexer != null) {
                    // Turns the tapped letter into its section index, e.g. "C" gives 2 and "#"
                    // gives 26. The indexer's answer of -1 means the section cannot be placed, and
                    // such a tap is ignored.
                    int section = ALL_CHARACTER.indexOf(s);
                    int position = mCustomSectionIndexer.getPositionForSection(section);
                    if (position != -1) {
                        int selectPosition = position;
                        // Indexer positions count contacts only, while the list may also hold
                        // header rows. Every section except the first is shifted by the header
                        // count so the jump lands on that section's first contact. Position 0 is
                        // left as is, so jumping to the first section scrolls to the very top of
                        // the list.
                        if (position != 0) {//有特殊布局，当position!=0时，head count+1
                            selectPosition = position + mListView.getHeaderViewsCount();
                        }
                        mListView.setSelection(selectPosition);
                    }
                }
            }
        });
        searchView.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(String keyword) {
                // A search needs a loaded list; an empty keyword puts back the full list together
                // with its own indexer, while a non-empty one goes through doFilter.
                if ((null == mECContactsList || mECContactsList.isEmpty())) {
                    return;
                }
                if (!TextUtils.isEmpty(keyword)) {
                    doFilter(keyword);
                } else {
                    mAdapter.setData(mECContactsList, mCustomSectionIndexer);
                }
            }
        });
    }

    private final View.OnClickListener mSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Matches the lower-cased keyword against mECContactsList through PatchMgr.search and posts
     * the result to the UI thread. mECContactsList must be non-null here; the search listener
     * checks this first. Per-letter counts of the matches build a fresh indexer so section letters
     * follow the filtered rows; e.g. two matches with sort key B give matchCounts[1]=2. With no
     * match the list and letter bar are hidden and the empty view shown; setData shows them again
     * the next time it receives a non-empty list.
     */
    public void doFilter(CharSequence constraint) {
        if (mECContactsList.isEmpty()) return;
        //开始筛选
        final List matchContactses = PatchMgr.search(constraint.toString()
                .toLowerCase(), mECContactsList);
        // The view changes below must run on the UI thread, so the block is posted there instead
        // of running on the calling thread.
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                if (!matchContactses.isEmpty()) {
                    int[] matchCounts = new int[sections.length];
                    for (Object match : matchContactses) {
                        matchCounts[ALL_CHARACTER.indexOf(((ECContacts) match).getSortKey())]++;
                    }
                    mAdapter.setData(matchContactses, new CustomSectionIndexer(sections, matchCounts));
                } else {
                    mListView.setVisibility(View.GONE);
                    mLetterListView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a ContactSelectActivity host in a non-normal mode becomes the click listener; any
        // other host leaves mClickListener null, so notifyClick does nothing. A host of that type
        // that does not implement the interface fails here with a message naming the required
        // interface.
        if (activity instanceof ContactSelectActivity && mType != TYPE_NORMAL) {
            try {
                mClickListener = (OnContactClickListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnContactClickListener");
            }
        }
    }

    private void notifyClick(int number) {
        if (mClickListener != null) {
            mClickListener.onContactClick(number);
        }
    }

    /**
     * Joins the ids of the selected contacts with commas in the map's insertion order, e.g. ids a
     * then b give "a,b"; the trailing comma is cut, and an empty selection gives "". Each selected
     * contact is also stored through ContactSqlManager.insertContact. Must not be called after
     * onDetach, since sPositions is null then.
     */
    public String getChatuser() {
        StringBuilder sbu = new StringBuilder();
        for (ECContacts contact : sPositions.values()) {
            ContactSqlManager.insertContact(contact);
            if (null != contact) {
                sbu.append(contact.getContactid()).append(",");
            }
        }
        if (sbu.length() > 0) {
            sbu.setLength(sbu.length() - 1);
        }
        return sbu.toString();
    }

    /**
     * Same walk as getChatuser, but returns the selected contact objects themselves in selection
     * order after storing each one.
     */
    public ArrayList<ECContacts> getSelectedEcontacts() {
        ArrayList<ECContacts> contans = new ArrayList<>();
        for (ECContacts contact : sPositions.values()) {
            ContactSqlManager.insertContact(contact);
            if (null != contact) {
                contans.add(contact);
            }
        }
        return contans;
    }

    /**
     * Like getChatuser, but each contact contributes its nickname, or its id when the nickname is
     * empty; e.g. nickname n1 for id a and none for id b give "n1,b".
     */
    public String getChatUsername() {
        StringBuilder sbu = new StringBuilder();
        for (ECContacts contact : sPositions.values()) {
            ContactSqlManager.insertContact(contact);
            if (null != contact) {
                if (TextUtils.isEmpty(contact.getNickname())) {
                    sbu.append(contact.getContactid()).append(",");
                } else {
                    sbu.append(contact.getNickname()).append(",");
                }
            }
        }
        if (sbu.length() > 0) {
            sbu.setLength(sbu.length() - 1);
        }
        return sbu.toString();
    }

    /**
     * Registers for the two broadcasts that handleReceiver handles, then wires item clicks and
     * builds the list from the cache.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String[] allActions = new String[]{
                "com.galtevia.yezonghui.intent.ACCOUT_INIT_CONTACTS", "com.yuntongxun.Intent_Action_FRIEND_MSG"
        };
        registerReceiver(allActions);

        // On older Android versions a ListView accepts header views only while no adapter is set,
        // so the adapter is cleared here and set again in initContactListView after the header row
        // is added.
        if (mListView != null) {
            mListView.setAdapter(null);
        }

        mListView.setOnItemClickListener(onItemClickListener);

        initContactListView();
    }

    /**
     * createPresenter returns an IMPresenter, so the cast holds; the answer arrives in
     * requestFriendListSuccess or requestFailed.
     */
    private void getFriendList() {
        ((IMPresenter) mPresenter).getFriendList(CCPAppManager.getUserId());

    }


    /**
     * Reloads ContactsCache, counts contacts per letter, builds the indexer and gives list and
     * indexer to the adapter. mSortKey takes the first contact's letter, which
     * configurePinnedHeader shows at position 0. An empty or missing cache result is replaced by
     * an empty list so later isEmpty calls work.
     */
    private void initContactListView() {
        if (mListView != null && mSelectCardItem != null) {
            mListView.removeHeaderView(mSelectCardItem);
            mListView.setAdapter(null);
        }
        ContactsCache.getInstance().reload();
        mECContactsList = ContactsCache.getInstance().getContacts();
        mCounts = new int[sections.length];
        if (ArrayUtils.isAvailable(mECContactsList)) {

            mSortKey = mECContactsList.get(0).getSortKey();
            for (ECContacts contact : mECContactsList) {
                int section = ALL_CHARACTER.indexOf(contact.getSortKey());
                mCounts[section]++;
            }
        } else {
            mECContactsList = new ArrayList<ECContacts>();
        }
        mCustomSectionIndexer = new CustomSectionIndexer(sections, mCounts);

        // The header row must be in place before setAdapter below, for the reason given at the
        // adapter reset in onActivityCreated.
        if (mType == TYPE_NORMAL) {
            addHeadView();
        }

        mListView.setAdapter(mAdapter);


        mAdapter.setData(mECContactsList, mCustomSectionIndexer);
        // The adapter also serves as scroll listener, so the pinned header is updated as the first
        // visible row changes.
        mListView.setOnScrollListener(mAdapter);
        // configurePinnedHeader looks up contactitem_catalog inside this inflated view, so this
        // layout must contain that TextView.
        mListView.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_item_cator, mListView, false));
        mLoadingTipsArea.setVisibility(View.GONE);
    }

    //添加头布局
    private void addHeadView() {
        // Builds the header row and shows the pending new-friend count stored in preferences under
        // "friend_num"; the default -1 (nothing stored) and 0 both hide the badge, e.g. a stored 3
        // shows "3".
        View headView = View.inflate(getActivity(), R.layout.layout_im_contact_head, null);
        mNewFriendNumTv = headView.findViewById(R.id.tv_friend_num);

        int intFriendNum = (int) SharedPreferencesUtils.getParam(CCPAppManager.getContext(), "friend_num", -1);
        if (intFriendNum > 0) {
            mNewFriendNumTv.setVisibility(View.VISIBLE);
            mNewFriendNumTv.setText(intFriendNum + "");
        } else {
            mNewFriendNumTv.setVisibility(View.GONE);
        }

        HeaderItemClickListener listener = new HeaderItemClickListener();
        headView.findViewById(R.id.tv_head_newfriend).setOnClickListener(listener);
        headView.findViewById(R.id.tv_head_group).setOnClickListener(listener);
        headView.findViewById(R.id.tv_head_discussion).setOnClickListener(listener);

        if (mListView.getHeaderViewsCount() < 1) { // 头布局没有被添加,防止重复添加头布局
            mListView.addHeaderView(headView);
            LogUtils.e(TAG, "addHeadView: 添加头部成功");
        }
    }

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions include header rows; subtracting them gives the adapter index, e.g.
            // with one header row, list position 3 is adapter item 2. Taps on the header rows
            // return here and are left to their own click listeners.
            final int headViewCount = mListView.getHeaderViewsCount();
            if (position < headViewCount) {
                return;
            }
            position = position - headViewCount;
            if (null == mAdapter || mAdapter.getItem(position) == null) {
                return;
            }
            if (mType != TYPE_NORMAL) {
                // The contact itself is stored under its id, so a selection made in a search
                // result or before the list reloads still names the same contact.
                ECContacts valContact = mAdapter.getItem(position);
                // Tapping toggles: a selected contact is removed, an unselected one is added at
                // the end of the map's order. The host then gets the new count, and the rows
                // redraw so the checkboxes follow the map.
                if (sPositions.containsKey(valContact.getContactid())) {
                    sPositions.remove(valContact.getContactid());
                } else {
                    sPositions.put(valContact.getContactid(), valContact);
                }
                notifyClick(sPositions.size());
                mAdapter.notifyDataSetChanged();
            } else {
                ECContacts contact = mAdapter.getItem(position);
                // A contact whose id is -1 is not opened; a toast is shown instead.
                if (contact == null || contact.getId() == -1) {
                    ToastUtil.showMessage(R.string.contact_none);
                    return;
                }
                UserDataInfoActivity.actionStart(mContext, contact);
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return new IMPresenter(ApiRetrofitIM.create(IMService.class));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * On failure the list still falls back to what the contacts cache already holds, but only
     * while the fragment is shown and visible to the user.
     */
    @Override
    public void requestFailed(String msg) {
        if (isVisible() && getUserVisibleHint()) {
            mLoadingTipsArea.setVisibility(View.GONE);
            showContactsAndNewFriendNum();
        }
    }

    /**
     * friendList must be non-null, since its size is logged before the availability check. Each
     * non-null friend is written to the friend table under a contact id derived from its account.
     * After that the cache is reloaded and the list redrawn, whether or not the fragment is
     * visible.
     */
    @Override
    public void requestFriendListSuccess(List<FriendListBean> friendList) {
        LogUtils.e(TAG, "requestFriendListSuccess: friendList.size(): " + friendList.size());
        if (ArrayUtils.isAvailable(friendList)) {
            for (FriendListBean friend : friendList) {
                if (ObjectUtils.isObjectNotNull(friend)) {
                    String userContactid = UserUtils.getUserContactid(friend.getUseracc());
                    LogUtils.e(TAG, "requestFriendListSuccess: friend: " + friend);
                    FriendMessageSqlManager.insertOrUpdateFriendByUserId(userContactid, friend.getNickName(), friend.getFriendState(), friend.getAvatar(), -1);
                }
            }
        }
        // The cache is reloaded here because setListViewData only reads ContactsCache and never
        // reloads it itself.
        ContactsCache.getInstance().reload();
        mLoadingTipsArea.setVisibility(View.GONE);
        showContactsAndNewFriendNum();
    }

    /**
     * Chooses the screen by the tapped view's id: new friends or the group list; any other id
     * falls to default and does nothing.
     */
    protected class HeaderItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_head_newfriend:
                    NewFriendsActivity.actionStart(mContext);
                    break;
                case R.id.tv_head_group:
                    startActivity(GroupListActivity.class);//群组列表
                    break;
                default:
                    break;
            }
        }
    }

    //刷新好友列表
    public void refreshFriendList() {
        // A friend-list request is sent only while the fragment is shown and visible to the user;
        // fetchData goes through here.
        if (isVisible() && getUserVisibleHint()) {
            getFriendList();
        }
    }

    /**
     * 联系人选择回调
     */
    public interface OnContactClickListener {
        /**
         * 选择了联系人
         *
         * @param checkedCount 已选择的联系人数量
         */
        void onContactClick(int checkedCount);

        /**
         * 点击批量群组
         */
        void onSelectGroupClick();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Checks, ignoring case, whether a contact id is in the loaded list; false when the list is
     * null or empty. contactid must be non-null, because equalsIgnoreCase is called on it.
     */
    private boolean isAdded(String contactid) {
        if (mECContactsList != null && mECContactsList.size() > 0) {
            for (ECContacts contact : mECContactsList) {
                if (contact != null && contactid.equalsIgnoreCase(contact.getContactid())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Re-reads ContactsCache without reloading it, recounts letters, rebuilds the indexer and
     * resets the adapter and pinned header. Nothing is redrawn while mAdapter is null, which is
     * the case until initView runs, or when the cache returns null.
     */
    private void setListViewData() {
        LogUtils.e(TAG, "setListViewData: ");
        mECContactsList = ContactsCache.getInstance().getContacts();
        mCounts = new int[sections.length];
        if (null != mECContactsList) {
            for (ECContacts contact : mECContactsList) {
                int section = ALL_CHARACTER.indexOf(contact.getSortKey());
                mCounts[section]++;
            }
            if (null != mAdapter) {
                mCounts = new int[sections.length];
                for (ECContacts contact : mECContactsList) {
                    int section = ALL_CHARACTER.indexOf(contact.getSortKey());
                    mCounts[section]++;
                }
                // With an empty list mSortKey keeps its previous value.
                if (ArrayUtils.isAvailable(mECContactsList)) {
                    mSortKey = mECContactsList.get(0).getSortKey();
                }
                mCustomSectionIndexer = new CustomSectionIndexer(sections, mCounts);
                mAdapter.setData(mECContactsList, mCustomSectionIndexer);
                mListView.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_item_cator, mListView, false));
                mLoadingTipsArea.setVisibility(View.GONE);
                // setData already notified the view through add() when the list had rows; this
                // call also covers an empty list, where only clear() ran, with notifications off.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 简单的List适配器类，用于显示联系人列表需要的基本信息
     */
    class ContactsAdapter extends ArrayAdapter<ECContacts> implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {
        Context mContext;
        /**
         * Indexer describing the rows currently held; setData replaces rows and indexer together
         * so section lookups stay in step with getItem.
         */
        CustomSectionIndexer mIndexer;
        private int mLocationPosition = -1;

        public ContactsAdapter(Context context) {
            super(context, 0);
            this.mContext = context;
        }

        /**
         * Replaces all rows with list and installs the indexer that describes them. clear() runs
         * with notifications off; turning them back on makes each add() notify the list view. A
         * non-empty list also shows the list and letter bar again after doFilter hid them, and an
         * empty one leaves visibility as it is.
         */
        public void setData(List<ECContacts> list, CustomSectionIndexer indexer) {
            if (!list.isEmpty()) {
                mListView.setVisibility(View.VISIBLE);
                mLetterListView.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
            }
            this.mIndexer = indexer;
            setNotifyOnChange(false);
            clear();
            setNotifyOnChange(true);
            if (list != null) {
                for (ECContacts contact : list) {
                    add(contact);
                }
            }
        }

        /**
         * Keeps the row's child views in the row's tag, so a recycled row is filled without
         * looking its views up again.
         */
        protected class ViewHolder {

            TextView tvCatalog;
            CircleImageView mAvatar;
            EmojiconTextView name_tv;
            TextView account;
            TextView tvUserType;
            CheckBox checkBox;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view without a tag has no holder to read back, so a new row is inflated
            // instead.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.layout_im_mobile_contact_list_item, null);
                holder = new ViewHolder();
                holder.mAvatar = convertView.findViewById(R.id.avatar_civ);
                holder.name_tv = convertView.findViewById(R.id.name_tv);
                holder.account = convertView.findViewById(R.id.account);
                holder.checkBox = convertView.findViewById(R.id.contactitem_select_cb);
                holder.tvCatalog = convertView.findViewById(R.id.contactitem_catalog);
                holder.tvUserType = convertView.findViewById(R.id.tv_user_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ECContacts contact = getItem(position);
            if (contact != null) {
                // A row shows its letter only when the indexer reports it as the first position of
                // its section; e.g. if the indexer puts section starts at 0 and 2 for two A
                // contacts and one B contact, rows 0 and 2 show A and B while row 1 hides its
                // letter.
                final int section = mIndexer.getSectionForPosition(position);
                if (mIndexer.getPositionForSection(section) == position) {
                    holder.tvCatalog.setVisibility(View.VISIBLE);
                    holder.tvCatalog.setText(contact.getSortKey());
                } else {
                    holder.tvCatalog.setVisibility(View.GONE);
                }

                String name = contact.getNickname();
                String number = contact.getContactid();
                // The name falls back to the contact id when the nickname is empty; the account
                // line is filled in but kept hidden.
                if (TextUtils.isEmpty(name)) {
                    holder.name_tv.setText(number);
                } else {
                    holder.name_tv.setText(name);
                }
                holder.account.setText(number);
                holder.account.setVisibility(View.GONE);
                holder.tvUserType.setText(UserUtils.getUserTypeString(contact.getUserType()));
                if (mType != TYPE_NORMAL) {

                    holder.checkBox.setVisibility(View.VISIBLE);
                    // In selection modes, a checkbox is ticked when its contact's id is in
                    // sPositions.
                    if (holder.checkBox.isEnabled() && null != sPositions) {
                        holder.checkBox.setChecked(sPositions.containsKey(contact.getContactid()));
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
                String photoUrl = contact.getPhotoUrl();
                LogUtils.e(TAG, "getView: photo : " + photoUrl);
                // With no photo URL the avatar gets the layout's default image, so a recycled row
                // does not keep its previous image.
                if (StringUtils.isTextNotEmpty(photoUrl)) {
                    ImageLoader.loadByUrl(mContext, photoUrl, holder.mAvatar, 2);
                } else {
                    holder.mAvatar.setImageResource(R.drawable.ic_new_friends);
                }
            }
            return convertView;
        }

        /**
         * 分组监听器
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The position passed on still counts header rows; getPinnedHeaderState and
            // configurePinnedHeader subtract them themselves.
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        // 返回值：0 隐藏，1 显示，2 被下一分组顶起
        @Override
        public int getPinnedHeaderState(int position) {
            // The list position is shifted back by the number of header rows. While a header row
            // itself is at the top, the pinned header is hidden.
            position = position - mListView.getHeaderViewsCount();
            if (position < 0) return 0;
            if (mLocationPosition != -1 && mLocationPosition == position) {
                return 0;
            }
            mLocationPosition = -1;
            // State 2 marks the last row of a section, where the next section's header pushes the
            // pinned one up; e.g. with the next section starting at 5, position 4 gives 2 and
            // positions 0 to 3 give 1. When the indexer returns -1 for the next section, the
            // result is 1.
            int section = mIndexer.getSectionForPosition(position);
            int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
            if (nextSectionPosition != -1
                    && position == nextSectionPosition - 1) {
                return 2;
            }

            return 1;
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // The same header shift as getPinnedHeaderState applies here.
            position = position - mListView.getHeaderViewsCount();
            if (position < 0) return;
            TextView lSectionHeader = (TextView) header.findViewById(R.id.contactitem_catalog);
            // At adapter position 0 the header shows mSortKey, the first contact's letter taken
            // when the list was built; later positions show the letter of the contact at that
            // position, and a null item leaves the header text unchanged.
            if (position == 0) {
                lSectionHeader.setText(mSortKey);
            } else {
                ECContacts contact = getItem(position);
                if (contact == null) return;
                lSectionHeader.setText(contact.getSortKey());
            }

        }

    }


    /**
     * 联系人列表中显示右侧快速索引
     *
     * @param letterListView
     */
    private void showLetter(BladeView letterListView) {
        // Shows the letter bar only when contacts are loaded and hides it otherwise; a null bar is
        // ignored.
        if (letterListView == null) {
            return;
        }
        boolean isAvailable = false;

        if (null != mECContactsList && !mECContactsList.isEmpty()) {
            isAvailable = true;
        }

        if (isAvailable) {
            letterListView.setVisibility(View.VISIBLE);
        } else {
            letterListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // sPositions is static and so shared by every instance of this fragment; clearing and
        // nulling it here ends the current selection, and initView creates a new map. The
        // selection getters must not be called after this point.
        if (null != sPositions) {
            sPositions.clear();
            sPositions = null;
        }
        if (null != mLetterListView) {
            mLetterListView.removeDis();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im_contacts;
    }

    @Override
    public void fetchData() {
        refreshFriendList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showContactsAndNewFriendNum() {
        // Does nothing until the current user's IM data in YZHApp.sUserData is complete. Otherwise
        // it updates the letter bar, redraws the list from the cache and refreshes the new-friend
        // badge, which is skipped when no header row was built.
        if (UserUtils.isUserImDataComplete(YZHApp.sUserData)) {
            showLetter(mLetterListView);

            LogUtils.e(TAG, "onResume:  ContactsFragment");
            setListViewData();

            int intFriendNum = (int) SharedPreferencesUtils.getParam(CCPAppManager.getContext(), "friend_num", -1);
            if (null != mNewFriendNumTv) {
                if (intFriendNum > 0) {
                    mNewFriendNumTv.setVisibility(View.VISIBLE);
                    mNewFriendNumTv.setText(intFriendNum + "");
                } else {
                    mNewFriendNumTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is handled without RESULT_OK as long as data came back; any other request
        // code needs RESULT_OK.
        if (requestCode == 10) {
            if (data == null) return;
        } else if (resultCode != Activity.RESULT_OK) {
            LogUtil.d("onActivityResult: bail due to resultCode=" + resultCode);
            return;
        }
        switch (requestCode) {
            case 10:
                String json = data.getStringExtra("result_data");
                // TextUtils.isEmpty alone would accept a string of spaces; the trim check sends
                // that case to the toast as well. A non-blank extra is passed to
                // startChattingAction as both of its string arguments.
                if (!TextUtils.isEmpty(json) && json.trim().length() != 0) {
                    CCPAppManager.startChattingAction(getActivity(), json, json, true);
                } else {
                    ToastUtil.showMessage(R.string.mobile_list_empty);
                }
            default:
                break;
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // The contact-init action is compared exactly and the friend-message action ignoring case.
        // Both end in setListViewData, which reads the cache without reloading it; the
        // friend-message case first refreshes the badge from the stored "friend_num", the same way
        // addHeadView does.
        if ("com.galtevia.yezonghui.intent.ACCOUT_INIT_CONTACTS".equals(intent.getAction())) {
            LogUtil.d("handleReceiver ACTION_ACCOUT_INIT_CONTACTS");
            setListViewData();        //通讯录通知恢复了
        } else if ("com.yuntongxun.Intent_Action_FRIEND_MSG".equalsIgnoreCase(intent.getAction())) {
            //收到了好友的通知
            LogUtil.d("刷新联系人好友通知");
            if (null != mNewFriendNumTv) {
                int intFriendNum = (int) SharedPreferencesUtils.getParam(CCPAppManager.getContext(), "friend_num", -1);
                if (intFriendNum > 0) {
                    mNewFriendNumTv.setVisibility(View.VISIBLE);
                    mNewFriendNumTv.setText(intFriendNum + "");
                } else {
                    mNewFriendNumTv.setVisibility(View.GONE);
                }
            }
            setListViewData();
        }
    }

}
