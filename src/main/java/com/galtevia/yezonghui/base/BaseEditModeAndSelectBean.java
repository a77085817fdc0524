/*
 * Per-item flags for list entries that support an edit mode: whether selection mode is on, whether
 * a delete button shows, and whether the item is selected. All start false and are plain getters
 * and setters.
 */
package com.galtevia.yezonghui.base;

/**
 * description: 可编辑和选择的基类
 */

public class BaseEditModeAndSelectBean {


    /**
     * 是否是选择模式，这里是指选择编辑商品（删除，移入收藏夹）
     */
    private boolean isSelectMode = false;
    /**
     * 是否显示对应的删除按钮
     */
    private boolean isShowDelBtn = false;
    /**
     * 是否被选中了
     */
    private boolean isSelect = false;



    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    public boolean isShowDelBtn() {
        return isShowDelBtn;
    }

    public void setShowDelBtn(boolean showDelBtn) {
        isShowDelBtn = showDelBtn;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
