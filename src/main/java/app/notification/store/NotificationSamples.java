package app.notification.store;

import com.mcaqwsx.ql.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.clean.model.TaskItem;

public class NotificationSamples {
    public static List<TaskItem> createSampleNotifications() {
        ArrayList arrayList = new ArrayList();
        Random random = new Random();
        TaskItem taskItem = new TaskItem();
        taskItem.setPriority(R.drawable.notification_usb);
        taskItem.setFilePath("com.usb.random");
        taskItem.setTitle("\"开发者选项\"已开启");
        taskItem.setSummary("存在系统异常、崩溃等风险，点击关闭");
        taskItem.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        arrayList.add(taskItem);
        TaskItem taskItem2 = new TaskItem();
        taskItem2.setPriority(R.drawable.notification_battery);
        taskItem2.setFilePath("com.battery.random");
        taskItem2.setTitle("关闭1个自启动应用");
        taskItem2.setSummary("关闭自启动应用，手机使用更省电");
        taskItem2.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        arrayList.add(taskItem2);
        TaskItem taskItem3 = new TaskItem();
        taskItem3.setPriority(R.drawable.notification_browser);
        taskItem3.setFilePath("com.browser.random");
        taskItem3.setTitle("有奖问答邀您填写");
        taskItem3.setSummary("填写问卷，有机会赢得百元话费奖励！");
        taskItem3.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        arrayList.add(taskItem3);
        TaskItem taskItem4 = new TaskItem();
        taskItem4.setPriority(R.drawable.notification_usb);
        taskItem4.setFilePath("com.overlay.random");
        taskItem4.setTitle("有应用正在其他应用的上层显示内容");
        taskItem4.setSummary("打开设置，关闭该功能");
        taskItem4.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        arrayList.add(taskItem4);
        TaskItem taskItem5 = new TaskItem();
        taskItem5.setPriority(R.drawable.notification_appstore);
        taskItem5.setFilePath("com.appstore.random");
        taskItem5.setTitle("12个应用可更新");
        taskItem5.setSummary("点击一键更新");
        taskItem5.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        arrayList.add(taskItem5);
        TaskItem taskItem6 = new TaskItem();
        taskItem6.setPriority(R.drawable.notification_battery);
        taskItem6.setFilePath("com.ui.random");
        taskItem6.setTitle("系统界面");
        taskItem6.setSummary("\"开发者选项\"已开启");
        taskItem6.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        arrayList.add(taskItem6);
        // Drop three random samples
        int i = 0;
        if (arrayList.size() > 0) {
            arrayList.remove(new Random().nextInt(arrayList.size()));
        }
        if (arrayList.size() > 0) {
            arrayList.remove(new Random().nextInt(arrayList.size()));
        }
        while (arrayList.size() > 0 && i < 1) {
            arrayList.remove(new Random().nextInt(arrayList.size()));
            i++;
        }
        return arrayList;
    }
}
