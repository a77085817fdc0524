package com.galtevia.yezonghui.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 逻辑层封装基类
 */

public abstract class BasePresenter<V> {

    protected Reference<V> mViewRef; //View接口类型的弱引用

    /**
     * Set on attach and cleared by detachView. getView() reads the weak reference instead
     * and returns null after detach.
     */
    protected V mView;

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view); //建立关联
        mView = mViewRef.get();
    }

    protected V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    protected boolean isActive() {
        return getView() != null;
    }


    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView(){
        if (mViewRef != null){
            mViewRef.clear();
            mViewRef = null;
        }
        mView = null;
    }
}
