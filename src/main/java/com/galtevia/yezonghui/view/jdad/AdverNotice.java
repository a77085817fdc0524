/*
 * Holds one notice's title, set once in the constructor and only read afterwards.
 */
package com.galtevia.yezonghui.view.jdad;

/**
 * 首页滚动公告的一条
 */
public class AdverNotice {
    private String title;

    public AdverNotice(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
