package app.notification.store;

import com.mcaqwsx.ql.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.clean.model.TaskItem;

public class NotificationSamples {
    public static List<TaskItem> createSampleNotifications() {
        List<TaskItem> samples = new ArrayList<>();
        Random random = new Random();
        TaskItem developerOptions = new TaskItem();
        developerOptions.setIconRes(R.drawable.notification_usb);
        developerOptions.setPackageName("com.usb.random");
        developerOptions.setTitle("\"开发者选项\"已开启");
        developerOptions.setSummary("存在系统异常、崩溃等风险，点击关闭");
        developerOptions.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        samples.add(developerOptions);
        TaskItem autoStart = new TaskItem();
        autoStart.setIconRes(R.drawable.notification_battery);
        autoStart.setPackageName("com.battery.random");
        autoStart.setTitle("关闭1个自启动应用");
        autoStart.setSummary("关闭自启动应用，手机使用更省电");
        autoStart.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        samples.add(autoStart);
        TaskItem survey = new TaskItem();
        survey.setIconRes(R.drawable.notification_browser);
        survey.setPackageName("com.browser.random");
        survey.setTitle("有奖问答邀您填写");
        survey.setSummary("填写问卷，有机会赢得百元话费奖励！");
        survey.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        samples.add(survey);
        TaskItem overlay = new TaskItem();
        overlay.setIconRes(R.drawable.notification_usb);
        overlay.setPackageName("com.overlay.random");
        overlay.setTitle("有应用正在其他应用的上层显示内容");
        overlay.setSummary("打开设置，关闭该功能");
        overlay.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        samples.add(overlay);
        TaskItem appUpdates = new TaskItem();
        appUpdates.setIconRes(R.drawable.notification_appstore);
        appUpdates.setPackageName("com.appstore.random");
        appUpdates.setTitle("12个应用可更新");
        appUpdates.setSummary("点击一键更新");
        appUpdates.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        samples.add(appUpdates);
        TaskItem systemUi = new TaskItem();
        systemUi.setIconRes(R.drawable.notification_battery);
        systemUi.setPackageName("com.ui.random");
        systemUi.setTitle("系统界面");
        systemUi.setSummary("\"开发者选项\"已开启");
        systemUi.setTimestamp(System.currentTimeMillis() - (((long) (random.nextInt(597) + 3)) * 1000));
        samples.add(systemUi);
        // Drop three random samples
        int i = 0;
        if (samples.size() > 0) {
            samples.remove(new Random().nextInt(samples.size()));
        }
        if (samples.size() > 0) {
            samples.remove(new Random().nextInt(samples.size()));
        }
        while (samples.size() > 0 && i < 1) {
            samples.remove(new Random().nextInt(samples.size()));
            i++;
        }
        return samples;
    }
}
