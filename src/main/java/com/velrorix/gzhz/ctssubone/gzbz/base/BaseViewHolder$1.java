package com.velrorix.gzhz.ctssubone.gzbz.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

//随Fragment的生命周期通知ViewHolder
public class BaseViewHolder$1 implements LifecycleObserver {

    /**
     * Both fields must be set before any lifecycle event arrives, or the calls below throw
     * NullPointerException.
     */
    public BaseViewHolder viewHolder;
    public BaseFragment fragment;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) //方法注解
    public void onCreate() {
        viewHolder.onBind();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        viewHolder.onRecycle();
        fragment.getLifecycle().removeObserver(this);
    }
}
