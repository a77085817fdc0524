package im.ui.chatting;

import com.yuntongxun.ecsdk.ECError;

/**
 * Starts a chat with the customer service. The customer service here is a plain IM account, so
 * the session starts at once.
 */
public class CustomerServiceHelper {

    public interface OnStartCustomerServiceListener {
        void onServiceStart(String sessionId);

        void onError(ECError error);
    }

    public static void startService(String sessionId, OnStartCustomerServiceListener listener) {
        if (listener != null) {
            listener.onServiceStart(sessionId);
        }
    }
}
