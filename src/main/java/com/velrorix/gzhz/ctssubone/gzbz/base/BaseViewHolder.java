/*
 * Recycler view holder that follows the lifecycle of the activity passed to its constructor. It
 * calls onLifecycleCreate on the create event and onLifecycleDestroy on the destroy event, then
 * removes its own observer. The nested observer does the same for a fragment, mapping create and
 * destroy to onBind and onRecycle. Both of its fields must be set before it is registered, since
 * its callbacks use them.
 */
package com.velrorix.gzhz.ctssubone.gzbz.base;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

public class BaseViewHolder extends RecyclerView.ViewHolder {

   public BaseViewHolder(BaseActivity activity, View itemView) {
      super(itemView);
      // Each holder adds one observer. If the activity is already past creation, the lifecycle
      // replays ON_CREATE to the new observer.
      observeLifecycle(activity);
   }

   public final void observeLifecycle(BaseActivity activity) {//监听Activity的生命周期，创建和销毁时通知ViewHolder
      activity.getLifecycle().addObserver(new LifecycleObserver() {//注册监听
         @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) //方法注解
         public void onCreate() {
            onLifecycleCreate();
         }

         @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
         public void onDestroy() {
            onLifecycleDestroy();
            // Removing itself on destroy drops the activity lifecycle's reference to this holder.
            activity.getLifecycle().removeObserver(this);
         }
      });
   }

   /**
    * called in onCreate phase
    */
   public void onLifecycleCreate() {

   }

   public void onLifecycleDestroy() {
   }

   public void onBind() {

   }

   public void onRecycle() {

   }

   //随Fragment的生命周期通知ViewHolder
   public static class FragmentLifecycleObserver implements LifecycleObserver {

      public BaseViewHolder viewHolder;
      public BaseFragment fragment;

      @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) //方法注解
      public void onCreate() {
         viewHolder.onBind();
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      public void onDestroy() {
         viewHolder.onRecycle();
         // Unregisters only after onRecycle has run, so no further events reach this holder.
         fragment.getLifecycle().removeObserver(this);
      }
   }
}
