// Stand-in for the Yuntongxun IM SDK's ECTextMessageBody (com.yuntongxun.ecsdk.im): a text message.
package com.yuntongxun.ecsdk.im;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECTextMessageBody extends ECMessageBody {
    private String message;

    public ECTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected ECMessageBody copy() {
        return new ECTextMessageBody(message);
    }
}
