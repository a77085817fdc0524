/*
 * Holds a tag's title and two flags, unchecked and enabled by default.
 */
package com.galtevia.yezonghui.main.home.goods.bean;

public class ModelTag {
    public String title;
    public boolean checked = false;
    public boolean enable = true;

}
