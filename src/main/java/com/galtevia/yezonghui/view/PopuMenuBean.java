/*
 * Holds a menu entry's name plus either a clickable flag or an image resource id; the field a
 * constructor skips stays false or 0.
 */
package com.galtevia.yezonghui.view;

public class PopuMenuBean {
    public String name;
    public boolean isClickable;
    public int imgSrcId;
    public PopuMenuBean(String name, boolean isClickable) {
        this.name = name;
        this.isClickable = isClickable;
    }

    public PopuMenuBean(String name, int imgSrcId) {
        this.name = name;
        this.imgSrcId = imgSrcId;
    }
}
