/*
 * Plain holder with public fields; the constructors differ only in which fields they fill, and the
 * rest stay null or 0.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

public class TabBean {
    public String id;
    public String name;
    public int imgres;
    public String content;
    public String imgUrl;

    public TabBean() {
    }

    public TabBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public TabBean(String id, String name, String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    /**
     * This overload and the next share an arity, so the third argument's type picks between imgUrl
     * and imgres; a literal null can only bind to this String version.
     */
    public TabBean(String id, String name, String imgUrl, String content) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.content = content;
    }

    public TabBean(String id, String name, int imgres, String content) {
        this.id = id;
        this.name = name;
        this.imgres = imgres;
        this.content = content;
    }
}
