/*
 * Holds a picture entry as public fields: an int type, a path, and a Uri that neither constructor
 * sets.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.net.Uri;

public class PicBean{
    public int type;
    public String path;
    public Uri uri;
    public PicBean(int type,String path) {
        this.type = type;
        this.path = path;
    }
    public PicBean(int type) {
        this.type = type;
    }

}
