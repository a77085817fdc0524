package com.galtevia.yezonghui.view.stepview.bean;

/**
 * One step of a StepView: its state (STEP_UNDO 0, STEP_CURRENT 1, STEP_COMPLETED 2), the title in
 * its dot, the text under it, and whether it is the first or the last step.
 */
public class StepBean {
    public static final int STEP_UNDO = 0;
    public static final int STEP_CURRENT = 1;
    public static final int STEP_COMPLETED = 2;

    private int state;
    private String title;
    private String content;
    private boolean isFirst;
    private boolean isLast;

    public StepBean(int state, String title, String content, boolean isFirst, boolean isLast) {
        this.state = state;
        this.title = title;
        this.content = content;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }
}
