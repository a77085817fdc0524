/*
 * Carries a leaf category's id, name and icon, plus the selected flag, which starts false on every
 * new instance.
 */
package com.galtevia.yezonghui.main.home.classify.bean;

import java.io.Serializable;

/**
 * 商品分类的第三级(叶子)分类; selected 只在本地勾选时用
 */
public class ClassifyChildBean implements Serializable {
    private String id;
    private String name;
    private String icon;
    /**
     * Not transient, so the local tick is written out whenever the bean goes through Java
     * serialization.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
