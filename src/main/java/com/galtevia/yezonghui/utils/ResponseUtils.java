/*
 * Turns a failed request's code and message into feedback for the user, either as a toast or as an
 * alert dialog on a BaseActivity or BaseFragment. All three methods pick the text the same way.
 * With no network they show the check-network string. Code -100 shows the connect-server-failed
 * string. Any other code shows the server message, or the generic server-error string when that
 * message is empty.
 */
package com.galtevia.yezonghui.utils;

import android.text.TextUtils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BaseFragment;

public class ResponseUtils {

    public static void dealRequesetFaildToast(int code, String message){
        // The network check comes first, so with no connection the code and message are ignored.
        if (NetworkUtils.isConnected()){
            // Code -100 always maps to the connect-server-failed text, whatever the message says.
            if (code==-100){
                //连接服务器失败
                ToastShow.showMessage(R.string.connect_server_failed);
            }else{
                // TextUtils.isEmpty treats both null and "" as empty.
                if (TextUtils.isEmpty(message)){
                    ToastShow.showMessage(AppUtils.getAppContext().getString(R.string.server_error));
                }else{
                    ToastShow.showMessage(message);
                }
            }
        }else{
            ToastShow.showMessage(AppUtils.getAppContext().getString(R.string.please_check_your_network));
        }
    }



    /**
     * This picks the same text as the toast version and shows it through the activity's
     * showAlertDialog.
     */
    public static void dealRequesetFaildDialog(int code, String message, BaseActivity context){
        if (NetworkUtils.isConnected()){
            if (code==-100){
                context.showAlertDialog(context.getString(R.string.connect_server_failed));
            }else{
                if (TextUtils.isEmpty(message)){
                    context.showAlertDialog(AppUtils.getAppContext().getString(R.string.server_error));
                }else{
                    context.showAlertDialog(message);
                }
            }
        }else{
            context.showAlertDialog(context.getString(R.string.please_check_your_network));
        }
    }

    /**
     * In the fragment overload, the server-error text comes from the application context, while
     * the other strings come from the fragment's getString.
     */
    public static void dealRequesetFaildDialog(int code, String message, BaseFragment context){
        if (NetworkUtils.isConnected()){
            if (code==-100){
                context.showAlertDialog(context.getString(R.string.connect_server_failed));
            }else{
                if (TextUtils.isEmpty(message)){
                    context.showAlertDialog(AppUtils.getAppContext().getString(R.string.server_error));
                }else{
                    context.showAlertDialog(message);
                }
            }
        }else{
            context.showAlertDialog(context.getString(R.string.please_check_your_network));
        }
    }
}
