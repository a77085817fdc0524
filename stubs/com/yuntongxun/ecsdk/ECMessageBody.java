// Stand-in for the Yuntongxun IM SDK's ECMessageBody (com.yuntongxun.ecsdk): the content of a message.
package com.yuntongxun.ecsdk;

public abstract class ECMessageBody {
    /** A copy for the message that comes back to a user who wrote to themself. */
    protected abstract ECMessageBody copy();
}
