// Stand-in for the Yuntongxun IM SDK's OnChatReceiveListener (com.yuntongxun.ecsdk): told of each
// message that arrives for the signed-in user.
package com.yuntongxun.ecsdk;

public interface OnChatReceiveListener {
    void onReceivedMessage(ECMessage msg);
}
