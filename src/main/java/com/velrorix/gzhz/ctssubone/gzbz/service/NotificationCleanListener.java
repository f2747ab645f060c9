/*
 * Notification listener service that stores posted notifications and then cancels them. Each
 * posted notification goes through checkChannel, then processNotification, then an EventBus event
 * of type 1020. On connection, every active notification is processed the same way, followed by
 * one event of type 1013. processNotification skips ignored and whitelisted packages and keeps
 * only notifications with a non-empty title and a non-empty text. It saves those as TaskItem
 * entries through the NotificationStore created in onCreate and then removes them from the status
 * bar.
 */
package com.velrorix.gzhz.ctssubone.gzbz.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.util.Pair;

import app.clean.model.TaskItem;
import app.notification.store.NotificationInitializer;
import app.notification.store.NotificationStore;
import app.clean.util.NotificationUtils;
import app.clean.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class NotificationCleanListener extends NotificationListenerService {
    /**
     * Set in onCreate, which the system runs before any listener callback.
     */
    public NotificationStore notificationStore;

    /**
     * 移除通知
     */
    public void removeNotification(StatusBarNotification sbn) {
        // 判断当前Android SDK版本是否不低于21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 获取通知的key
            String key = sbn.getKey();
            // 取消通知
            this.cancelNotification(key);
        } else {
            String packageName = sbn.getPackageName();
            String tag = sbn.getTag();
            // 获取通知的ID
            int id = sbn.getId();
            // 取消特定ID的通知
            this.cancelNotification(packageName, tag, id);
        }
    }

    /**
     * 检查通知的渠道
     *
     * @param sbn 状态栏通知对象
     */
    public final void checkChannel(StatusBarNotification sbn) {
        try {
            String packageName = sbn.getPackageName();

            // Acts only on this app's own notifications that carry extras.
            if (this.getPackageName().equals(packageName) && sbn.getNotification().extras != null) {
                // 检查当前SDK版本是否大于等于Oreo (API 26)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    sbn.getNotification().getChannelId();
                } else {
                    sbn.getKey();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //保存状态栏通知的内容，然后清除该通知
   public final void processNotification(StatusBarNotification sbn) {
      try {
         //通过包名屏蔽特定App的通知
         String packageName = sbn.getPackageName();
         if (isIgnoredPackage(packageName)) {
            return;
         }
         Bundle extras = sbn.getNotification().extras;
         // Notifications without extras, or from whitelisted packages, are left in place.
         if (extras != null && !NotificationUtils.isInWhiteList(this, packageName)) {
            //获取通知小图标
            int smallIcon = extras.getInt(Notification.EXTRA_SMALL_ICON);
            // Bundle.getString yields null when the stored value is not a String, and the
            // emptiness check below then treats it as missing.
            String title = extras.getString(Notification.EXTRA_TITLE);
            String text = extras.getString(Notification.EXTRA_TEXT);
            //获取通知时间
            long postTime = sbn.getPostTime();
            //标题和内容都不为空时，保存通知
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
               TaskItem taskItem = new TaskItem();
               // setIconRes keeps nothing, so the small icon resource id is not stored.
               taskItem.setIconRes(smallIcon);
               taskItem.setTitle(title);
               taskItem.setSummary(text);
               taskItem.setPackageName(packageName);
               taskItem.setTimestamp(postTime);
               // Saving comes before canceling, so a notification is removed only after it is
               // stored. If saving throws, the catch skips the cancel.
               notificationStore.saveNotification(taskItem);

               removeNotification(sbn);//清理掉
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化通知清理类
        notificationStore = new NotificationStore(this);
        new NotificationInitializer(this);
    }

    /**
     * > 当通知到达导致状态栏上出现同样的通知时，如果是系统广播则packageName为“android”，此时不用进行处理
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        checkChannel(sbn);
        processNotification(sbn);
        // 1020 is posted after every posted notification, whether or not anything was saved or
        // removed.
        postCleanEvent();
    }

    /**
     * 当当前手机中的某个通知被移除时调用该方法。该方法是一个系统回调函数
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * Matches names exactly: the system package android and one fixed app package.
     */
    public final boolean isIgnoredPackage(String packageName){
      // packageName must be non-null because equals is called on it.
      return packageName.equals("android")||packageName.equals("com.dianfengclean.toppeak");
    }

   public final void postCleanEvent() {
      EventBus.getDefault().post(new EventMessage<>(1020, new Pair<>(1, 1)));
   }

   /**
    * 当NotificationListenerService被系统服务之后将会调用该函数。这意味着系统现在可以通过当前监听器收发通知以及cancel通知
    */
    @Override
    public void onListenerConnected() {
       // Any exception here is swallowed silently, and the 1013 event is then not posted.
       try {
          StatusBarNotification[] notifications = getActiveNotifications();
          // A null or empty array skips the loop but still posts 1013.
          if (notifications != null && notifications.length > 0) {
             for (StatusBarNotification sbn : notifications) {
                processNotification(sbn);
             }
          }
          EventBus.getDefault().post(new EventMessage<>(1013, new Pair<>(null, 1)));
       }catch (Exception e){

       }
    }

    /**
     * 当系统与该监听器断开连接的时候调用该函数
     */
    @Override
    public void onListenerDisconnected() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
