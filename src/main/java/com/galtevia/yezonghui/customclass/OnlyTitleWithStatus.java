package com.galtevia.yezonghui.customclass;

/**
 * A list choice that is only a title, with whether it is the selected one.
 */
public class OnlyTitleWithStatus {
    private String title;
    private boolean select;

    public OnlyTitleWithStatus(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
