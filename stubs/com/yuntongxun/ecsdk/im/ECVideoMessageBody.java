// Stand-in for the Yuntongxun IM SDK's ECVideoMessageBody (com.yuntongxun.ecsdk.im): a video message.
package com.yuntongxun.ecsdk.im;

public class ECVideoMessageBody extends ECFileMessageBody {
    public ECVideoMessageBody() {
    }

    @Override
    protected ECFileMessageBody newInstance() {
        return new ECVideoMessageBody();
    }
}
