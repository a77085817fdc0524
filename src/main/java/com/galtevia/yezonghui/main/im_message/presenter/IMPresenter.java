/*
 * Drives the instant-messaging screens: adding, deleting, accepting and refusing friends, loading
 * friend and friend-request lists, searching users, uploading and fetching avatars, setting
 * remarks, and reading history, record files, settings and accounts. Most request methods build a
 * JSON body with one of the static build helpers, which prefix account ids with getAppKey() and
 * "#", send it as application/json through the IMService, and enqueue the call asynchronously.
 * Other calls go to the app backend under API.BASE_URL, passing the full URL and plain parameters
 * instead. Each request method first casts getView() to the view interface for that feature and
 * shows loading. The callbacks return early when the presenter is no longer active, and otherwise
 * hide loading and report success or failure. Two static timestamps are shared by every instance
 * and hold the sync marker sent with the next list request.
 */
package com.galtevia.yezonghui.main.im_message.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.bean.IMHistoryMsgBean;
import com.galtevia.yezonghui.main.im_message.contacts.bean.ImSettingBean;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.response.AvatarResponse;
import com.galtevia.yezonghui.main.im_message.response.FriendInfoResponse;
import com.galtevia.yezonghui.main.im_message.response.FriendListResponse;
import com.galtevia.yezonghui.main.im_message.response.FriendRemarkResponse;
import com.galtevia.yezonghui.main.im_message.response.FriendRequestListResponse;
import com.galtevia.yezonghui.main.im_message.response.IMHistoryMsgResponse;
import com.galtevia.yezonghui.main.im_message.response.ImAccountsResponse;
import com.galtevia.yezonghui.main.im_message.response.ImSettingResponse;
import com.galtevia.yezonghui.main.im_message.response.MsgRecordsFileResponse;
import com.galtevia.yezonghui.main.im_message.response.PersonInfoResponse;
import com.galtevia.yezonghui.main.im_message.view.IAddFriendView;
import com.galtevia.yezonghui.main.im_message.view.IAgreeFriendView;
import com.galtevia.yezonghui.main.im_message.view.IDelFriendView;
import com.galtevia.yezonghui.main.im_message.view.IGetFriendInfoView;
import com.galtevia.yezonghui.main.im_message.view.IGetFriendListView;
import com.galtevia.yezonghui.main.im_message.view.IGetFriendRequestListView;
import com.galtevia.yezonghui.main.im_message.view.IGetIMHistoryMsgView;
import com.galtevia.yezonghui.main.im_message.view.IGetImAccountsView;
import com.galtevia.yezonghui.main.im_message.view.IGetImSettingView;
import com.galtevia.yezonghui.main.im_message.view.IGetMsgRecordsFileView;
import com.galtevia.yezonghui.main.im_message.view.IGetUserAvatarView;
import com.galtevia.yezonghui.main.im_message.view.IRefueseFriendView;
import com.galtevia.yezonghui.main.im_message.view.ISaveImSettingView;
import com.galtevia.yezonghui.main.im_message.view.ISearchUserView;
import com.galtevia.yezonghui.main.im_message.view.ISetFriendRemarkView;
import com.galtevia.yezonghui.main.im_message.view.ISetUserVerifyView;
import com.galtevia.yezonghui.main.im_message.view.IUploadAvatarView;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.callback.BaseIMCallback;
import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;

import im.common.CCPAppManager;
import im.common.utils.DateUtil;
import im.common.utils.DemoUtils;
import im.pojo.FriendMessage;
import im.ui.contact.ECContacts;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * getView() and isActive() come from BasePresenter. Every method casts getView() to a different
 * view interface, so the attached view must implement the interface of each method it triggers, or
 * the cast throws ClassCastException.
 */
public class IMPresenter extends BasePresenter {
    /**
     * Tag passed to LogUtils.e by the log lines in this class.
     */
    private static final String TAG = "IMPresenter";

    /**
     * IM前缀地址
     */
    public static String BASE_URL_IM = "https://yingyong0123dcsvip2imapp.cloopen.net:8883/2013-12-26/Application/" + getAppKey() + "/IM/";
    /**
     * 获取好友列表请求特征值
     */
    public static String sTimestampFriendList = "";
    /**
     * 获取好友请求列表请求特征值
     */
    public static String sTimestampFriendRequestList = "";
    /**
     * Service that every request method goes through; it is set once by a constructor and never
     * replaced.
     */
    private IMService mIMService;

    /**
     * Holds the same settings address that getImSetting rebuilds locally; in this class it is only
     * read by log lines.
     */
    private String mGetSettingUrl = API.BASE_URL + "app/im/mess/set/getId";

    /**
     * Lets the caller supply the IMService, so requests go to whatever implementation is passed
     * in.
     */
    public IMPresenter(IMService imService) {
        mIMService = imService;
    }

    /**
     * Default path: the service is created through ApiRetrofitIM.
     */
    public IMPresenter() {
        mIMService = ApiRetrofitIM.create(IMService.class);
    }

    /**
     * 添加好友
     *
     * @param friendUseracc 好友ID
     */
    public void addFriend(String useracc, String friendUseracc, String message, String source) {
        ((IAddFriendView) getView()).showLoading();
        // Both account ids leave buildAddFriend in the appKey#id form; message and source are sent
        // unchanged.
        JSONObject params = buildAddFriend(useracc, friendUseracc, message, source);
        // The JSON object is turned into its string form and sent as the raw request body,
        // labelled application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // enqueue returns at once; the callback below runs when the response or failure arrives,
        // after the caller may have left the screen.
        mIMService.addFriend(body).enqueue(new BaseIMCallback<BaseIMResponse>() {
            @Override
            public void successful(Response<BaseIMResponse> response, String tips) {
                // If the presenter is no longer active, nothing touches the view, not even
                // hideLoading, so a detached view is never called.
                if (!isActive()) return;
                ((IAddFriendView) getView()).hideLoading();
                ((IAddFriendView) getView()).requestAddFriendSuccess();
            }

            // Failure path: the loading indicator is cleared and the error text from the callback
            // is handed to the view.
            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IAddFriendView) getView()).hideLoading();
                ((IAddFriendView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 删除好友
     *
     * @param friendUseracc 好友ID
     */
    public void delFriend(String useracc, String friendUseracc) {
        ((IDelFriendView) getView()).showLoading();
        // buildDeleteFriend also sets allDel to "1"; see that helper for the body fields.
        JSONObject params = buildDeleteFriend(useracc, friendUseracc);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.delFriend(body).enqueue(new BaseIMCallback<BaseIMResponse>() {
            // The friend id given to delFriend is captured by this anonymous class and echoed back
            // on success, so the view knows which entry was removed.
            @Override
            public void successful(Response<BaseIMResponse> response, String tips) {
                if (!isActive()) return;
                ((IDelFriendView) getView()).hideLoading();
                ((IDelFriendView) getView()).requestDelFriendSuccess(friendUseracc);
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IDelFriendView) getView()).hideLoading();
                ((IDelFriendView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 设置验证信息
     *
     * @param verifyInfo 验证信息
     */
    public void setUserVerify(String useracc, String verifyInfo) {
        ((ISetUserVerifyView) getView()).showLoading();
        // The verification text is sent under the addVerify key, next to the prefixed account.
        JSONObject params = buildVerifyInfo(useracc, verifyInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.setUserVerify(body).enqueue(new BaseIMCallback<BaseIMResponse>() {
            @Override
            public void successful(Response<BaseIMResponse> response, String tips) {
                if (!isActive()) return;
                ((ISetUserVerifyView) getView()).hideLoading();
                ((ISetUserVerifyView) getView()).requestSetUserVerifySuccess();
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((ISetUserVerifyView) getView()).hideLoading();
                ((ISetUserVerifyView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 获取好友列表
     *
     * @param useracc IM账号ID
     */
    public void getFriendList(String useracc) {
        ((IGetFriendListView) getView()).showLoading();
        // Logs the account together with the sync timestamp that is about to be sent.
        LogUtils.e(TAG, "getFriendList() called with: useracc = [" + useracc + "], time = [" + sTimestampFriendList + "]");
        // On the first call since class load the timestamp is the empty string; after that it is
        // whatever the last successful reply returned.
        JSONObject params = buildGetFriends(useracc, sTimestampFriendList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.getFriends(body).enqueue(new BaseIMCallback<FriendListResponse>() {
            @Override
            public void successful(Response<FriendListResponse> response, String tips) {
                if (!isActive()) return;
                // The stored marker is replaced only here, after the active check. A failed
                // request, or a reply that arrives after the view detached, leaves the old value
                // in place for the next getFriendList on any instance.
                sTimestampFriendList = response.body().getTimestamp();
                ((IGetFriendListView) getView()).hideLoading();
                ((IGetFriendListView) getView()).requestFriendListSuccess(response.body().getFriendsList());
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IGetFriendListView) getView()).hideLoading();
                ((IGetFriendListView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 获取个人信息
     *
     * @param useracc IM账号ID
     */
    public void getPersonInfo(String useracc, String searchContent) {
        ((ISearchUserView) getView()).showLoading();
        // Both the searcher and the searched account are prefixed. For example, search text "abc"
        // is sent as the app key followed by "#abc".
        JSONObject params = buildGetFriendInfo(useracc, searchContent);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.getPersonInfo(body).enqueue(new BaseIMCallback<PersonInfoResponse>() {
            @Override
            public void successful(Response<PersonInfoResponse> response, String tips) {
                if (!isActive()) return;
                ((ISearchUserView) getView()).hideLoading();
                ((ISearchUserView) getView()).requestUserInfoSuccess(response.body());
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((ISearchUserView) getView()).hideLoading();
                ((ISearchUserView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param imAccount IM账号ID
     */
    public void getFriendInfo(String imAccount) {
        ((IGetFriendInfoView) getView()).showLoading();
        // This call goes to the app backend, not the IM server, so the full URL is passed with
        // each request and the id is sent as given, without the appKey prefix.
        String url = API.BASE_URL + "app/findImAccount";
        // BaseCallback is used here instead of BaseIMCallback, and the payload is read from the
        // response body's getData().
        mIMService.getFriendInfo(url, imAccount).enqueue(new BaseCallback<FriendInfoResponse>() {
            @Override
            public void successful(Response<FriendInfoResponse> response, String tips) {
                if (!isActive()) return;
                ((IGetFriendInfoView) getView()).hideLoading();
                ((IGetFriendInfoView) getView()).requestFriendInfoSuccess(response.body().getData());
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IGetFriendInfoView) getView()).hideLoading();
                ((IGetFriendInfoView) getView()).requestFailed(errorMessage);
            }
        });    }

    /**
     * 上传头像
     *
     * @param filePath 文件路径
     */
    public void uploadAvatar(String filePath) {
        // The File is only wrapped here and is not checked for existence. Reading it happens when
        // the request body is written.
        File file = new File(filePath);
        // The uploader is identified as appKey#userId, using the user id held by CCPAppManager
        // rather than a parameter.
        String userId = getAppKey() + "#" + CCPAppManager.getUserId();
        LogUtils.e(TAG, "uploadAvatar: userId: " + CCPAppManager.getUserId());
        ((IUploadAvatarView) getView()).showLoading();
        // The file's raw bytes form the body, labelled application/octet-stream.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        LogUtils.e(TAG, "uploadAvatar: filePath: " + filePath);
        String fileNameTmp = null;
        // The last element of the split path is taken as the file name. If the split gives nothing
        // usable, fileNameTmp stays null and the jpg default below applies.
        String[] sFiles = StringUtils.splitSeparator(filePath);
        if (ArrayUtils.isAvailable(sFiles)) {
            fileNameTmp = sFiles[sFiles.length - 1];
            LogUtils.e(TAG, "uploadAvatar:  string " + fileNameTmp);
        }
        // The uploaded name is always the current user id, then "avatar.", then an extension. For
        // example, with user id 1001, if splitPoint gives ["me","png"] for "me.png", the name
        // becomes 1001avatar.png.
        StringBuilder newFileName = new StringBuilder();
        if (ObjectUtils.isObjectNotNull(fileNameTmp)) {
            String[] suffixs = StringUtils.splitPoint(fileNameTmp);
            // At least two pieces are needed to take an extension. A name that splits into a
            // single piece gets the same jpg default as a missing name.
            if (ArrayUtils.isAvailable(suffixs) && suffixs.length > 1) {
                String suffix = suffixs[1];
                newFileName.append(CCPAppManager.getUserId()).append("avatar.").append(suffix);
            } else {
                newFileName.append(CCPAppManager.getUserId()).append("avatar.jpg");
            }
        } else {
            newFileName.append(CCPAppManager.getUserId()).append("avatar.jpg");
        }
        LogUtils.e(TAG, "uploadAvatar: fileName: " + file.getName() + "newFileName " + newFileName + "body " + body);
        // Sends the rebuilt file name and the prefixed user id alongside the file body.
        mIMService.uploadAvatar(newFileName.toString(), userId, body).enqueue(new BaseIMCallback<AvatarResponse>() {
            @Override
            public void successful(Response<AvatarResponse> response, String tips) {
                if (!isActive()) return;
                ((IUploadAvatarView) getView()).hideLoading();
                // A reply counted as successful but carrying an empty avatar value is reported to
                // the view as an upload failure.
                if (TextUtils.isEmpty(response.body().getAvatar())) {
                    ((IUploadAvatarView) getView()).requestUploadAvatarFailed();
                } else {
                    ((IUploadAvatarView) getView()).requestUploadAvatarSuccess();
                }
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IUploadAvatarView) getView()).hideLoading();
                ((IUploadAvatarView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 获取头像信息
     *
     * @param useracc 要获取头像的用户ID
     */
    public void getUserAvatar(String useracc) {
        ((IGetUserAvatarView) getView()).showLoading();
        // Along with the prefixed account, the body carries updateTime, the current date formatted
        // by DateUtil.sFormatNowDate2.
        JSONObject params = buildGetUserAvatar(useracc);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.getUserAvatar(body).enqueue(new BaseIMCallback<AvatarResponse>() {
            @Override
            public void successful(Response<AvatarResponse> response, String tips) {
                LogUtils.e(TAG, "successful() called with: response = [" + response.body().toString() + "], tips = [" + tips + "]");
                if (!isActive()) return;
                ((IGetUserAvatarView) getView()).hideLoading();
                String avatarPath = response.body().getAvatar();
                // An empty or null avatar path goes to the failure callback, so the view only
                // receives non-empty paths.
                if (TextUtils.isEmpty(avatarPath)) {
                    ((IGetUserAvatarView) getView()).requestGetUserAvatarFailed();
                } else {
                    ((IGetUserAvatarView) getView()).requestGetUserAvatarSuccess(avatarPath);
                }
            }

            // Here a request failure is also routed to requestGetUserAvatarFailed rather than
            // requestFailed. The view sees a network error and a missing avatar the same way, with
            // no error text.
            @Override
            public void requestFail(int states, String errorMessage) {
                LogUtils.e(TAG, "requestFail: status: " + states + errorMessage);
                if (!isActive()) return;
                ((IGetUserAvatarView) getView()).hideLoading();
                ((IGetUserAvatarView) getView()).requestGetUserAvatarFailed();
            }
        });
    }

    /**
     * 获取好友请求列表
     */
    public void getFriendRequestList() {
        ((IGetFriendRequestListView) getView()).showLoading();
        // The account is the current CCPAppManager user. The timestamp is the static
        // sTimestampFriendRequestList, which this class never writes, so it is empty unless other
        // code has stored a value.
        JSONObject params = buildFriendMessage(CCPAppManager.getUserId(), sTimestampFriendRequestList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.friendMessage(body).enqueue(new BaseIMCallback<FriendRequestListResponse>() {
            @Override
            public void successful(Response<FriendRequestListResponse> response, String tips) {
                if (!isActive()) return;
                ((IGetFriendRequestListView) getView()).hideLoading();
                List<FriendMessage> inviteList = response.body().getInviteList();
                // A null list and an empty list both go to requestGetFriendRequestListFailed. Only
                // a list with at least one request reaches the success callback.
                if (ObjectUtils.isObjectNotNull(inviteList) && inviteList.size() > 0) {
                    ((IGetFriendRequestListView) getView()).requestGetFriendRequestListSuccess(inviteList);
                } else {
                    ((IGetFriendRequestListView) getView()).requestGetFriendRequestListFailed();
                }
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IGetFriendRequestListView) getView()).hideLoading();
                ((IGetFriendRequestListView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 同意加好友
     */
    public void agreeFriend(FriendMessage friendMessage) {
        ((IAgreeFriendView) getView()).showLoading();
        // friendMessage must not be null, since its friend account is read before the request is
        // built.
        JSONObject params = buildAgreeFriend(CCPAppManager.getUserId(), friendMessage.getFriendUseracc());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.friendAgree(body).enqueue(new BaseIMCallback<BaseIMResponse>() {
            // The same FriendMessage object passed in is handed back on success, so the view can
            // update that particular request entry.
            @Override
            public void successful(Response<BaseIMResponse> response, String tips) {
                if (!isActive()) return;
                ((IAgreeFriendView) getView()).hideLoading();
                ((IAgreeFriendView) getView()).requestAgreeFriendSuccess(friendMessage);
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IAgreeFriendView) getView()).hideLoading();
                ((IAgreeFriendView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 拒绝加好友
     */
    public void refuseFriend(String friendUseracc, String reason) {
        ((IRefueseFriendView) getView()).showLoading();
        // The refusal reason travels in the message field of the body built by buildRefuseFriend.
        JSONObject params = buildRefuseFriend(CCPAppManager.getUserId(), friendUseracc, reason);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.friendRefuse(body).enqueue(new BaseIMCallback<BaseIMResponse>() {
            @Override
            public void successful(Response<BaseIMResponse> response, String tips) {
                if (!isActive()) return;
                ((IRefueseFriendView) getView()).hideLoading();
                ((IRefueseFriendView) getView()).requestRefueseFriendSuccess();
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IRefueseFriendView) getView()).hideLoading();
                ((IRefueseFriendView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 设置好友备注
     */
    public void setFriendRemark(String friendUseracc, String remark) {
        ((ISetFriendRemarkView) getView()).showLoading();
        JSONObject params = buildFriendRemark(CCPAppManager.getUserId(), friendUseracc, remark);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mIMService.setFriendRemark(body).enqueue(new BaseIMCallback<FriendRemarkResponse>() {
            @Override
            public void successful(Response<FriendRemarkResponse> response, String tips) {
                if (!isActive()) return;
                ((ISetFriendRemarkView) getView()).hideLoading();
                // Success is decided by the returned timestamp: an empty or null timestamp is
                // treated as failure even though the call itself succeeded.
                String timestamp = response.body().getTimestamp();
                if (TextUtils.isEmpty(timestamp)) {
                    ((ISetFriendRemarkView) getView()).requestSetFriendRemarkFailed();
                } else ((ISetFriendRemarkView) getView()).requestSetFriendRemarkSuccess(timestamp);
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((ISetFriendRemarkView) getView()).hideLoading();
                ((ISetFriendRemarkView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 获取聊天记录文件
     *
     * @param fileType       文件类型
     * @param authentication token认证
     */
    public void getMsgRecordsFile(String fileType, String authentication) {
        ((IGetMsgRecordsFileView) getView()).showLoading();
        // Both values are passed straight to the service; no JSON body or appKey prefix is built
        // for this call.
        mIMService.getMsgRecordsFile(fileType, authentication).enqueue(new BaseIMCallback<MsgRecordsFileResponse>() {
            @Override
            public void successful(Response<MsgRecordsFileResponse> response, String tips) {
                if (!isActive()) return;
                ((IGetMsgRecordsFileView) getView()).hideLoading();
                // The file token and URL are forwarded as returned, without checking either value.
                MsgRecordsFileResponse recordsFileResponse = response.body();
                ((IGetMsgRecordsFileView) getView()).requestGetMsgRecordsFileSuccess(
                        recordsFileResponse.getFileToken(), recordsFileResponse.getFileUrl());
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IGetMsgRecordsFileView) getView()).hideLoading();
                ((IGetMsgRecordsFileView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 获取聊天历史记录
     *
     * @param userId        自己ID
     * @param toUserId      对方ID
     * @param beginDateTime 开始时间
     * @param endDateTime   结束时间
     */
    public void getIMHistoryMsg(String userId, String toUserId, String beginDateTime, String endDateTime) {
        ((IGetIMHistoryMsgView) getView()).showLoading();
        // The four strings are forwarded unchanged, so the format of the begin and end times is
        // set by the caller.
        mIMService.getIMHistoryMsg(userId, toUserId, beginDateTime, endDateTime).enqueue(new BaseIMCallback<IMHistoryMsgResponse>() {
            @Override
            public void successful(Response<IMHistoryMsgResponse> response, String tips) {
                if (!isActive()) return;
                ((IGetIMHistoryMsgView) getView()).hideLoading();
                List<IMHistoryMsgBean> result = response.body().getResult();
                // Results that ArrayUtils.isAvailable rejects, such as a null list, go to
                // requestGetIMHistoryMsgFailed instead of the success callback.
                if (ArrayUtils.isAvailable(result)) {
                    ((IGetIMHistoryMsgView) getView()).requestGetIMHistoryMsgSuccess(result);
                } else {
                    ((IGetIMHistoryMsgView) getView()).requestGetIMHistoryMsgFailed();
                }
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IGetIMHistoryMsgView) getView()).hideLoading();
                ((IGetIMHistoryMsgView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 保存im设置
     *
     * @param userId      ID
     * @param offlineMsg  离线消息
     * @param locaMsg     本地消息同步
     * @param msgNotify   新聊天消息通知
     * @param importtMeet 重要日程通知
     */
    public void saveImSetting(String userId, int offlineMsg, int locaMsg, int msgNotify, String importtMeet) {
        ((ISaveImSettingView) getView()).showLoading();
        // The settings are saved on the app backend. The three switches travel as ints and the
        // schedule option as a string.
        String url = API.BASE_URL + "app/im/mess/set/save";
        // BaseCallback is used for this backend call; the success path ignores the reply body and
        // only signals completion.
        mIMService.saveImSetting(url, userId, offlineMsg, locaMsg, msgNotify, importtMeet).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String tips) {
                if (!isActive()) return;
                ((ISaveImSettingView) getView()).hideLoading();
                ((ISaveImSettingView) getView()).requestSaveImSettingSuccess();
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((ISaveImSettingView) getView()).hideLoading();
                ((ISaveImSettingView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 获取im设置
     */
    public void getImSetting() {
        ((IGetImSettingView) getView()).showLoading();
        // The URL is rebuilt here with the same value as mGetSettingUrl, which is only logged.
        String url = API.BASE_URL + "app/im/mess/set/getId";
        LogUtils.e(TAG, "getImSetting: mGetSettingUrl: " + mGetSettingUrl);
        mIMService.getImSetting(url).enqueue(new BaseCallback<ImSettingResponse>() {
            @Override
            public void successful(Response<ImSettingResponse> response, String tips) {
                if (!isActive()) return;
                ((IGetImSettingView) getView()).hideLoading();
                // A reply without a data object is reported as failure, so the success callback
                // always receives a non-null ImSettingBean.
                ImSettingBean settingBean = response.body().getData();
                if (ObjectUtils.isObjectNotNull(settingBean)) {
                    ((IGetImSettingView) getView()).requestGetImSettingSuccess(settingBean);
                } else {
                    ((IGetImSettingView) getView()).requestGetImSettingFailed();
                }
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IGetImSettingView) getView()).hideLoading();
                ((IGetImSettingView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 根据用户ID获取IM账号
     *
     * @param userId 用户ID
     */
    public void getImAccounts(String userId) {
        ((IGetImAccountsView) getView()).showLoading();
        // Accounts for a user id come from the app backend, with the plain id rather than the
        // appKey form.
        String url = API.BASE_URL + "app/getImAccounts";
        LogUtils.e(TAG, "getImSetting: mGetSettingUrl: " + mGetSettingUrl);
        mIMService.getImAccounts(url, userId).enqueue(new BaseCallback<ImAccountsResponse>() {
            @Override
            public void successful(Response<ImAccountsResponse> response, String tips) {
                if (!isActive()) return;
                ((IGetImAccountsView) getView()).hideLoading();
                List<ECContacts> data = response.body().getData();
                // The success callback only receives data that ArrayUtils.isAvailable accepts;
                // anything else is reported through requestGetImAccountsFailed.
                if (ArrayUtils.isAvailable(data)) {
                    ((IGetImAccountsView) getView()).requestGetImAccountsSuccess(data);
                } else {
                    ((IGetImAccountsView) getView()).requestGetImAccountsFailed();
                }
            }

            @Override
            public void requestFail(int states, String errorMessage) {
                if (!isActive()) return;
                ((IGetImAccountsView) getView()).hideLoading();
                ((IGetImAccountsView) getView()).requestFailed(errorMessage);
            }
        });
    }

    /**
     * 获取好友信息
     *
     * @param useracc       IM账号ID
     * @param searchUserAcc 查找用户ID
     */
    public static JSONObject buildGetFriendInfo(String useracc, String searchUserAcc) {
        // Like the other build helpers, a JSONException is caught and printed and the object is
        // still returned. JSONObject.put throws only for a null key or a non-finite number, so
        // with these string values the catch is not reached.
        JSONObject params = new JSONObject();
        try {
            // The search text gets the same appKey and "#" prefix as the searcher's own account.
            params.put("useracc", getAppKey() + "#" + useracc);
            params.put("searchContent", getAppKey() + "#" + searchUserAcc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 短信校验请求
     *
     * @param mobile  要发送短信的手机号
     * @param context Android Context Activity或Application的实例均可
     * @param dateStr 当前请求时间
     */
    public static JSONObject buildSmsBody(String mobile, Context context, String dateStr) {
        // SMS check body. The country code is fixed to +86, and type and flag are fixed string
        // values. The device string and MAC address come from DemoUtils, and dateStr is passed
        // through as reqtime.
        JSONObject params = new JSONObject();
        try {
            params.put("useragent", DemoUtils.buildSubDevice());
            params.put("mobilenum", mobile);
            params.put("countrycode", "+86");
            params.put("type", "0");
            params.put("mac", DemoUtils.getMacAddress(context));
            params.put("flag", "1");
            params.put("reqtime", dateStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取注册请求体
     */
    public static JSONObject buildRegister(String mobile, Context context, String dateStr, String smscode, String password) {
        // Registration body. It reuses the SMS body's device, mobile and country fields, adds the
        // SMS code and password, and sends the DemoUtils MAC address as completeCode, along with a
        // fixed version string and deviceType "1".
        JSONObject params = new JSONObject();
        try {
            params.put("useragent", DemoUtils.buildSubDevice());
            params.put("mobilenum", mobile);
            params.put("countrycode", "+86");
            params.put("smsverifycode", smscode);
            params.put("userpasswd", password);
            params.put("version", "5.4.0");
            params.put("completeCode", DemoUtils.getMacAddress(context));
            params.put("reqtime", dateStr);
            params.put("deviceType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取添加好友请求体
     *
     * @param friendUseracc 好友ID
     */
    public static JSONObject buildAddFriend(String useracc, String friendUseracc, String message, String source) {
        // The message and source are put in unchanged. A null value passed to put removes the key,
        // so a null message or source is simply left out of the body.
        JSONObject params = new JSONObject();
        try {
            params.put("message", message);
            params.put("source", source);
            params.put("useracc", getAppKey() + "#" + useracc);
            params.put("friendUseracc", getAppKey() + "#" + friendUseracc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取删除好友请求体
     *
     * @param friendUseracc 好友ID
     */
    public static JSONObject buildDeleteFriend(String useracc, String friendUseracc) {
        JSONObject params = new JSONObject();
        try {
            params.put("useracc", getAppKey() + "#" + useracc);
            params.put("friendUseracc", getAppKey() + "#" + friendUseracc);
            // allDel is always "1" here; callers cannot change it.
            params.put("allDel", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取用户头像请求体
     *
     * @param useracc 要获取头像的用户ID
     */
    public static JSONObject buildGetUserAvatar(String useracc) {
        JSONObject params = new JSONObject();
        try {
            params.put("useracc", getAppKey() + "#" + useracc);
            // updateTime is computed each time this helper runs, so every avatar request carries
            // the time it was built.
            params.put("updateTime", DateUtil.sFormatNowDate2(new Date()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 验证信息
     */
    public static JSONObject buildVerifyInfo(String useracc, String verifyInfo) {
        JSONObject params = new JSONObject();
        try {
            params.put("useracc", getAppKey() + "#" + useracc);
            params.put("addVerify", verifyInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取token请求体
     */
    public static JSONObject buildGetToken(String appId) {
        JSONObject params = new JSONObject();
        try {
            // Only the app id is sent, as given and without a prefix.
            params.put("appId", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 同意加好友
     */
    public static JSONObject buildAgreeFriend(String userId, String friendId) {
        JSONObject params = new JSONObject();
        try {
            // Same shape as the delete body but without allDel. Both ids are prefixed.
            params.put("useracc", getAppKey() + "#" + userId);
            params.put("friendUseracc", getAppKey() + "#" + friendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 拒绝加好友
     */
    public static JSONObject buildRefuseFriend(String userId, String friendId, String reason) {
        JSONObject params = new JSONObject();
        try {
            params.put("useracc", getAppKey() + "#" + userId);
            params.put("friendUseracc", getAppKey() + "#" + friendId);
            params.put("message", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 拉取好友列表
     */
    public static JSONObject buildGetFriends(String userId, String timestamp) {
        // The timestamp lets the server answer relative to the last sync; getFriendList passes the
        // static sTimestampFriendList here.
        JSONObject params = new JSONObject();
        try {
            params.put("useracc", getAppKey() + "#" + userId);
            params.put("timestamp", timestamp);
            // Paging and option values are sent as strings, not numbers: size "100" and isAllPage,
            // isUpdate and isSimpUseracc all "1".
            params.put("size", "100");
            params.put("isAllPage", "1");
            params.put("isUpdate", "1");
            params.put("isSimpUseracc", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 设置好友备注
     */
    public static JSONObject buildFriendRemark(String userId, String friendId, String remark) {
        JSONObject params = new JSONObject();
        try {
            params.put("useracc", getAppKey() + "#" + userId);
            params.put("friendUseracc", getAppKey() + "#" + friendId);
            params.put("remarkName", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取好友消息列表
     */
    public static JSONObject buildFriendMessage(String userId, String timeStamp) {
        JSONObject params = new JSONObject();
        try {
            params.put("useracc", getAppKey() + "#" + userId);
            params.put("timestamp", timeStamp);
            // Friend requests use a smaller page size, "20", with order "2" and isSimpUseracc "1",
            // all as strings.
            params.put("size", "20");
            params.put("order", "2");
            params.put("isSimpUseracc", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 用户登录
     */
    public static JSONObject buildLogin(String mobile, String password) {
        // Login sends the mobile number and password as given, with no appKey prefix and no device
        // fields.
        JSONObject params = new JSONObject();
        try {
            params.put("mobilenum", mobile);
            params.put("userpasswd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 更新密码
     */
    public static JSONObject buildNewPwd(String mobile, String newPassword, String authCode) {
        // Password reset body. It pairs the mobile number with the SMS code and the new password
        // under the new_pwd key.
        JSONObject params = new JSONObject();
        try {
            params.put("mobilenum", mobile);
            params.put("smsverifycode", authCode);
            params.put("new_pwd", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取验证信息
     */
    public static JSONObject buildGetVerify(String userId) {
        // Only the prefixed account is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("useracc", getAppKey() + "#" + userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 应用ID
     */
    public static String getAppKey() {
        // Returns a fixed string. Every appKey#id value above and the BASE_URL_IM address, which
        // is built once when the class loads, are derived from it, so changing it changes all
        // request identities and that address.
        return "YOUR_APP_ID";
    }

}
