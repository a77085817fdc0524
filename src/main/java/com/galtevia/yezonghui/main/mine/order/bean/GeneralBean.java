/*
 * Generic record of id, name, optional image URL or image resource, and content, filled in through
 * public fields or one of several constructors.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

public class GeneralBean {
    public String name;
    public String id;
    public String imgUrl;
    /**
     * Stays 0 unless the constructor taking an int is used; likewise imgUrl stays null unless its
     * constructor is used.
     */
    public int imgres;
    public String content;

    public GeneralBean(String id, String name, String content) {
        this.name = name;
        this.id = id;
        this.content = content;
    }

    public GeneralBean(String id, String name, String imgUrl, String content) {
        this.name = name;
        this.id = id;
        this.imgUrl = imgUrl;
        this.content = content;
    }

    public GeneralBean(String id, String name, int imgres, String content) {
        this.name = name;
        this.id = id;
        this.imgres = imgres;
        this.content = content;
    }

    /**
     * Sets only name and id, so content and imgUrl stay null here and imgres stays 0.
     */
    public GeneralBean(String id, String name) {
        this.name=name;
        this.id=id;
    }

    public GeneralBean() {
    }
}
