// Stand-in for the Yuntongxun IM SDK's ECFileMessageBody (com.yuntongxun.ecsdk.im): a file message.
package com.yuntongxun.ecsdk.im;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECFileMessageBody extends ECMessageBody {
    private String fileName;
    private String localUrl;
    private String remoteUrl;
    private long length;

    public ECFileMessageBody() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    @Override
    protected ECMessageBody copy() {
        ECFileMessageBody b = newInstance();
        b.fileName = fileName;
        b.localUrl = localUrl;
        b.remoteUrl = remoteUrl;
        b.length = length;
        return b;
    }

    protected ECFileMessageBody newInstance() {
        return new ECFileMessageBody();
    }
}
