// Stand-in for the Yuntongxun IM SDK's ECCallMessageBody (com.yuntongxun.ecsdk.im): the note of a call.
package com.yuntongxun.ecsdk.im;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECCallMessageBody extends ECMessageBody {
    private String callText;

    public ECCallMessageBody(String callText) {
        this.callText = callText;
    }

    public String getCallText() {
        return callText;
    }

    @Override
    protected ECMessageBody copy() {
        return new ECCallMessageBody(callText);
    }
}
