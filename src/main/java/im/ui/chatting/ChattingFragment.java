/*
 * Runs one chat session keyed by the recipient id. onCreate resolves the contact and decides
 * whether the session is a group; onCreateView wires the message list, the send button and the
 * attachment grid. Each outgoing message is built by buildMessage and passed through sendMessage,
 * which updates its stored state from the SDK's answer. The list reloads from IMessageSqlManager
 * on resume, and also when the store reports a change to this session while the fragment is
 * resumed. Photos, camera shots, goods and orders return through onActivityResult and are sent as
 * file or text messages.
 */
package im.ui.chatting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.im_message.sendgoods.SelectGoodsMyShopAndOppositeShopActivity;
import com.galtevia.yezonghui.main.im_message.sendgoods.bean.GoodsBean;
import com.galtevia.yezonghui.main.im_message.sendorder.SelectOrderActivity;
import com.galtevia.yezonghui.main.mine.order.OrderDetailActivity;
import com.galtevia.yezonghui.main.mine.order.bean.ChatOrderBean;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import im.common.CCPAppManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.common.utils.FileAccessor;
import im.common.utils.FileUtils;
import im.common.utils.KeybordUtil;
import im.common.utils.ToastUtil;
import im.storage.ContactSqlManager;
import im.storage.IMessageSqlManager;
import im.ui.SDKCoreHelper;
import im.ui.chatting.model.ViewHolderTag;
import im.ui.contact.ECContacts;

/**
 * The chat with one contact or group: the stored messages of the session, a text box, and the
 * attachment panel (photo from the album or the camera, goods and order cards). Sent messages
 * are stored first and then handed to the IM SDK; received ones arrive through IMChattingHelper
 * and the message store's observer.
 */
public class ChattingFragment extends Fragment implements IMessageSqlManager.OnMessageChange {

    /**
     * Argument keys. RECIPIENTS is both the session id and the recipient id, CONTACT_USER is the
     * display name, and CONTACT_BEAN is an optional ECContacts.
     */
    public static final String RECIPIENTS = "recipients";
    public static final String CONTACT_USER = "contact_user";
    public static final String CONTACT_BEAN = "contact_bean";

    /**
     * Request codes for onActivityResult, one for each attachment flow.
     */
    static final int REQUEST_CODE_SELECT_PHOTO = 0x11;
    static final int REQUEST_CODE_TAKE_PHOTO = 0x12;
    static final int REQUEST_CODE_SELECT_GOODS = 0x13;
    static final int REQUEST_CODE_SELECT_ORDER = 0x14;

    private String mRecipients;
    private String mUsername;
    private ECContacts mContact;
    private boolean mIsGroup;

    private ListView mListView;
    private EditText mContentEt;
    private GridView mPanelGv;
    private ChattingListAdapter mChattingAdapter;
    private List<Capability> mCapabilities;
    /**
     * Set by takePhoto and read back in handleTackPicture, because the camera writes into this
     * file rather than returning it.
     */
    private File mTakePictureFile;

    /**
     * One listener is shared by all rows. Only views tagged with a ViewHolderTag lead to an
     * action; any other tag is ignored.
     */
    private final View.OnClickListener mRowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof ViewHolderTag) {
                onRowClick((ViewHolderTag) v.getTag());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments an empty Bundle is read, which leaves every field null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mRecipients = args.getString(RECIPIENTS);
        mUsername = args.getString(CONTACT_USER);
        mContact = args.getParcelable(CONTACT_BEAN);
        // The contact is looked up in this order: the passed bean, then the contact store, then a
        // new ECContacts named after CONTACT_USER.
        if (mContact == null) {
            mContact = ContactSqlManager.getContact(mRecipients);
        }
        if (mContact == null) {
            mContact = new ECContacts(mRecipients);
            mContact.setNickname(mUsername);
        }
        // A recipient id starting with g or G counts as a group: "G1001" is a group, "u42" is a
        // single contact, and a null id is not a group.
        mIsGroup = mRecipients != null && mRecipients.toLowerCase().startsWith("g");
        // Single contacts that are missing from the store are saved to it here. Groups are never
        // inserted here.
        if (!mIsGroup && ContactSqlManager.getContact(mRecipients) == null) {
            ContactSqlManager.insertContact(mContact);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_im_chatting, container, false);
        ((TextView) view.findViewById(R.id.chatting_title_tv)).setText(TextUtils.isEmpty(mUsername) ? mRecipients : mUsername);
        view.findViewById(R.id.chatting_back_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeybordUtil.hideSoftKeyboard(getActivity());
                getActivity().finish();
            }
        });
        mListView = view.findViewById(R.id.chatting_history_lv);
        mContentEt = view.findViewById(R.id.chatting_content_et);
        mPanelGv = view.findViewById(R.id.chatting_app_panel_gv);
        mChattingAdapter = new ChattingListAdapter(getActivity(), mRowClickListener);
        mListView.setAdapter(mChattingAdapter);
        view.findViewById(R.id.chatting_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mContentEt.getText().toString();
                // Whitespace-only input is ignored. Any other text is sent exactly as typed,
                // including leading and trailing spaces.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                sendTextMessage(text, null);
                mContentEt.setText("");
            }
        });
        view.findViewById(R.id.chatting_more_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeybordUtil.hideSoftKeyboard(mContentEt);
                // Each tap toggles the panel between shown and gone, and the keyboard is hidden
                // first.
                mPanelGv.setVisibility(mPanelGv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        initAppPanel();
        return view;
    }

    private void initAppPanel() {
        AppPanelControl control = new AppPanelControl();
        // Groups get their own capability list from AppPanelControl.
        mCapabilities = mIsGroup ? control.getGroupCapabilities() : control.getCapabilities();
        mPanelGv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mCapabilities.size();
            }

            @Override
            public Capability getItem(int position) {
                return mCapabilities.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_im_app_panel_item, parent, false);
                }
                Capability capability = getItem(position);
                ((ImageView) convertView.findViewById(R.id.app_panel_iv)).setImageResource(capability.getResId());
                ((TextView) convertView.findViewById(R.id.app_panel_tv)).setText(capability.getCapabilityName());
                return convertView;
            }
        });
        mPanelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPanelGv.setVisibility(View.GONE);
                // The capability's id, not its grid position, selects the action, so reordering
                // the list does not change what an entry does.
                onCapabilityClick(mCapabilities.get(position).getId());
            }
        });
    }

    private void onCapabilityClick(int capabilityId) {
        switch (capabilityId) {
            case R.string.app_panel_pic:
                // Album and camera are started through ChattingFragmentPermissionsDispatcher's
                // permission-checking calls, not by calling startSelectPhoto or takePhoto
                // directly.
                ChattingFragmentPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this);
                break;
            case R.string.app_panel_tackpic:
                ChattingFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                break;
            case R.string.app_panel_goods:
                // Goods and orders are chosen in other screens scoped to the contact's shop. The
                // choices come back in onActivityResult under the matching request code.
                SelectGoodsMyShopAndOppositeShopActivity.actionStartForResult(this, REQUEST_CODE_SELECT_GOODS, mContact.getShopId());
                break;
            case R.string.app_panel_order:
                SelectOrderActivity.actionStartForResult(this, REQUEST_CODE_SELECT_ORDER, mContact.getShopId(), mRecipients);
                break;
            // Any other capability id only shows a toast.
            default:
                ToastUtil.showMessage("暂不支持");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is registered only between onResume and onPause. Changes made while paused
        // are still picked up by the refreshMessages call at the end of onResume.
        IMessageSqlManager.registerMsgObserver(this);
        try {
            // The open session id is saved while the fragment is resumed and replaced by an empty
            // string in onPause.
            ECPreferences.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID, mRecipients, true);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
        // The session is marked read before its messages are loaded.
        IMessageSqlManager.setIMessageRead(mRecipients);
        refreshMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        IMessageSqlManager.unregisterMsgObserver(this);
        try {
            ECPreferences.savePreference(ECPreferenceSettings.SETTING_CHATTING_CONTACTID, "", true);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChanged(String sessionId) {
        // Only changes to this session trigger a reload, and only while the fragment is resumed.
        if (mRecipients.equals(sessionId) && isResumed()) {
            refreshMessages();
        }
    }

    private void refreshMessages() {
        mChattingAdapter.setMessages(IMessageSqlManager.queryIMessageList(mRecipients));
        // Scrolls to the last row, which is the newest message.
        mListView.setSelection(mChattingAdapter.getCount() - 1);
    }

    public ChattingListAdapter getChattingAdapter() {
        return mChattingAdapter;
    }

    public String getRecipients() {
        return mRecipients;
    }

    private ECMessage buildMessage(ECMessage.Type type) {
        ECMessage msg = ECMessage.createECMessage(type);
        // A random UUID becomes the message id, and sendMessage and the resend action update the
        // stored message by that id.
        msg.setMsgId(UUID.randomUUID().toString());
        msg.setForm(CCPAppManager.getUserId());
        msg.setTo(mRecipients);
        // The recipient id serves as both the target and the session id, so sent messages fall
        // into the session that refreshMessages queries.
        msg.setSessionId(mRecipients);
        msg.setMsgTime(System.currentTimeMillis());
        msg.setDirection(ECMessage.Direction.SEND);
        // New messages start as SENDING, and sendMessage later moves them to SUCCESS or FAILED.
        msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
        if (CCPAppManager.getClientUser() != null) {
            msg.setNickName(CCPAppManager.getClientUser().getUserName());
        }
        return msg;
    }

    /** Sends a text; userData marks goods and order cards. */
    void sendTextMessage(String text, String userData) {
        ECMessage msg = buildMessage(ECMessage.Type.TXT);
        msg.setBody(new ECTextMessageBody(text));
        // Typed text passes null here; goods and order cards pass the marker from
        // ChattingsRowUtils.buildUserData.
        msg.setUserData(userData);
        sendMessage(msg);
    }

    /**
     * Sends a local file. Its name, path and size are read from the file at the moment of the
     * call.
     */
    void sendFileMessage(String path) {
        File file = new File(path);
        ECMessage msg = buildMessage(ECMessage.Type.FILE);
        ECFileMessageBody body = new ECFileMessageBody();
        body.setFileName(file.getName());
        body.setLocalUrl(path);
        // File.length returns 0 for a file that does not exist.
        body.setLength(file.length());
        msg.setBody(body);
        sendMessage(msg);
    }

    /** Stores the message, then sends it; its state follows the SDK's answer. */
    private void sendMessage(final ECMessage msg) {
        final String msgId = msg.getMsgId();
        // The message is stored before sending, so even a failed send leaves a row whose state can
        // then be set to FAILED.
        IMessageSqlManager.insertIMessage(msg, true);
        ECChatManager manager = SDKCoreHelper.getECChatManager();
        // A null chat manager ends the send: the stored message is marked FAILED, a toast is
        // shown, and nothing reaches the SDK.
        if (manager == null) {
            IMessageSqlManager.updateMessageState(msgId, ECMessage.MessageStatus.FAILED);
            ToastUtil.showMessage(R.string.connect_server_error);
            return;
        }
        manager.sendMessage(msg, new ECChatManager.OnSendMessageListener() {
            @Override
            public void onSendMessageComplete(ECError error, ECMessage message) {
                // Only an answer whose error object carries code 200 counts as sent. Anything
                // else, including a null error, marks the message FAILED.
                boolean ok = error != null && error.errorCode == 200;
                // The state is updated by the id captured before sending, not by the id on the
                // returned message.
                IMessageSqlManager.updateMessageState(msgId, ok ? ECMessage.MessageStatus.SUCCESS : ECMessage.MessageStatus.FAILED);
            }

            @Override
            public void onProgress(String id, int total, int progress) {
            }
        });
    }

    private void onRowClick(ViewHolderTag tag) {
        ECMessage msg = tag.detail;
        switch (tag.type) {
            // Resend reuses the same message and id. It sets SENDING both in the store and on the
            // object, then runs sendMessage again.
            case ViewHolderTag.TAG_RESEND:
                IMessageSqlManager.updateMessageState(msg.getMsgId(), ECMessage.MessageStatus.SENDING);
                msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
                sendMessage(msg);
                break;
            case ViewHolderTag.TAG_FILE:
                openFile(msg);
                break;
            case ViewHolderTag.TAG_GOODS: {
                // Goods card text is split in buildGoodsText's field order, so fields[3] is the
                // goods id and fields[4] the shop id. A text with fewer than five fields opens
                // nothing.
                String[] fields = ((ECTextMessageBody) msg.getBody()).getMessage().split(StringUtils.SEPARATOR);
                if (fields.length > 4) {
                    GoodsDetailActivity.actionStart(getActivity(), fields[3], fields[4], GoodsDetailActivity.COME_TYPE_NORMAL);
                }
                break;
            }
            case ViewHolderTag.TAG_ORDER: {
                // Order card text is name,orderNo. Commas in the name were replaced by full-width
                // ones when sending, so fields[1] is the order number. For example, "Tea, green"
                // with order A1 is sent as "Tea， green,A1" and opens A1.
                String[] fields = ((ECTextMessageBody) msg.getBody()).getMessage().split(",");
                if (fields.length > 1) {
                    OrderDetailActivity.actionStart(getActivity(), fields[1]);
                }
                break;
            }
            default:
                break;
        }
    }

    /** Shows a picture in the image viewer, or plays a video. */
    private void openFile(ECMessage msg) {
        ECFileMessageBody body = (ECFileMessageBody) msg.getBody();
        String path = body.getLocalUrl();
        // The extension comes from the file name, falling back to the path when the name is empty.
        String ext = FileUtils.getFileExt(TextUtils.isEmpty(body.getFileName()) ? path : body.getFileName()).toLowerCase();
        // A missing path or missing file ends here with a toast instead of opening a viewer.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtil.showMessage("文件不存在");
            return;
        }
        // Only mp4 opens a video player; every other extension goes to the image viewer as a
        // single-image list.
        if (ext.equals("mp4")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is handed over as a FileProvider content URI with read permission, because
            // other apps are given a content URI here rather than a file path.
            intent.setDataAndType(fileUri(new File(path)), "video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            ArrayList<ImgBean> images = new ArrayList<>();
            ImgBean bean = new ImgBean();
            bean.setImgUrl(path);
            images.add(bean);
            ImageViewerActivity.actionStart(getActivity(), images);
        }
    }

    private Uri fileUri(File file) {
        // The authority passed is the provider class's full name, and it must match the authority
        // the provider is declared with.
        return FileProvider.getUriForFile(getActivity(), CustomFileProvider.class.getName(), file);
    }

    /** Opens the album (asked for by ChattingFragmentPermissionsDispatcher). */
    void startSelectPhoto() {
        // Images only, up to 9 picked at once, with no camera inside the picker. The picked URIs
        // return under REQUEST_CODE_SELECT_PHOTO.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse())
                .forResult(REQUEST_CODE_SELECT_PHOTO);
    }

    /** Opens the camera; the picture goes to the chat's image folder. */
    void takePhoto() {
        File dir = FileAccessor.getImagePathName();
        // The folder is created if it is missing. The file name is stamped with the current time
        // in milliseconds, as in IMG_<millis>.jpg.
        dir.mkdirs();
        mTakePictureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(mTakePictureFile));
        // The camera app gets write access to the provider URI so it can store the picture in
        // mTakePictureFile.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no app can handle the capture intent, a toast is shown and no camera starts.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            ToastUtil.showMessage("没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /** Sends the picture the camera took. */
    void handleTackPicture() {
        // A missing or empty file means no picture was saved, so nothing is sent. The field is
        // cleared either way, so a later result cannot send the same file again.
        if (mTakePictureFile != null && mTakePictureFile.exists() && mTakePictureFile.length() > 0) {
            sendFileMessage(mTakePictureFile.getAbsolutePath());
        }
        mTakePictureFile = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are passed on to ChattingFragmentPermissionsDispatcher together with the
        // request code.
        ChattingFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so none of the branches below ever see them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO: {
                List<Uri> uris = Matisse.obtainResult(data);
                if (uris != null) {
                    for (Uri uri : uris) {
                        // Each picked URI is turned into a file path. URIs that yield no path are
                        // skipped, and every other one is sent as its own file message.
                        String path = FileOperationUtils.getRealFilePath(getActivity(), uri);
                        if (!TextUtils.isEmpty(path)) {
                            sendFileMessage(path);
                        }
                    }
                }
                break;
            }
            case REQUEST_CODE_TAKE_PHOTO:
                // The camera result also goes through the permission dispatcher before
                // handleTackPicture sends the file.
                ChattingFragmentPermissionsDispatcher.handleTackPictureWithPermissionCheck(this);
                break;
            case REQUEST_CODE_SELECT_GOODS: {
                // Each chosen goods item becomes its own card message. A missing intent or list
                // sends nothing.
                ArrayList<GoodsBean> goodsList = data == null ? null : data.<GoodsBean>getParcelableArrayListExtra("selected_goods_list");
                if (goodsList != null) {
                    for (GoodsBean goods : goodsList) {
                        sendTextMessage(buildGoodsText(goods), ChattingsRowUtils.buildUserData(ChattingsRowUtils.ROW_TYPE_GOODS));
                    }
                }
                break;
            }
            case REQUEST_CODE_SELECT_ORDER: {
                ArrayList<ChatOrderBean> orders = data == null ? null : data.<ChatOrderBean>getParcelableArrayListExtra("selected_order_list");
                if (orders != null) {
                    for (ChatOrderBean order : orders) {
                        // Commas in the order name become full-width commas, so the single ASCII
                        // comma stays the split point that onRowClick uses. A null name is sent as
                        // an empty string.
                        String name = order.getOrderName() == null ? "" : order.getOrderName().replace(",", "，");
                        sendTextMessage(name + "," + order.getOrderNo(), ChattingsRowUtils.buildUserData(ChattingsRowUtils.ROW_TYPE_ORDER));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /** name, price, picture, goods id, shop id, shop type, sync type, joined by SEPARATOR. */
    static String buildGoodsText(GoodsBean goods) {
        // A null price becomes an empty field, and toPlainString writes it without an exponent, so
        // 1E+2 becomes 100. Any other null field is written as the text "null".
        String sep = StringUtils.SEPARATOR;
        return goods.getGoodsName() + sep + (goods.getPriceCommon() == null ? "" : goods.getPriceCommon().toPlainString())
                + sep + goods.getGoodsImg() + sep + goods.getBaseGoodsId() + sep + goods.getShopId()
                + sep + goods.getShopType() + sep + goods.getSyncType();
    }
}
