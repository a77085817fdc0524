/*
 * Option entry that pairs a text option with a selected flag and an optional content string.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

public class OptionBean {
    public boolean isSelected;
    public String option;
    public String content;//option的描述

    public OptionBean() {
    }

    /**
     * Leaves content null; use the three-argument constructor to set it.
     */
    public OptionBean(String option, boolean isSelected) {
        this.option = option;
        this.isSelected = isSelected;

    }

    public OptionBean(String option, String content, boolean isSelected) {
        this.option = option;
        this.isSelected = isSelected;
        this.content = content;

    }


}
