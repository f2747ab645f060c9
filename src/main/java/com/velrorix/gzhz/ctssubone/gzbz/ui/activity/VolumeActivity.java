package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.FullBaseActivity;
import com.velrorix.gzhz.uicomponents.widget.CircularLinesProgress;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.cleanup.adapter.MultiTypeAdapter;
import app.volume.model.VolumeMaxButton;
import app.volume.model.VolumeSuggest;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.event.EventMessage;
import app.clean.util.data.prefs.AppPrefs;
import app.clean.volume.VolumeController;
import app.clean.volume.VolumeWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the media volume as a percentage on a circular progress, with four preset suggestions and
 * a max-volume footer button, and switches an amplification flag kept in AppPrefs. initView
 * registers with EventBus and runs init; VolumeWatcher calls onVolumeChanged when the volume
 * changes. A suggestion click (event 10011) sets the music stream to the chosen percent. The max
 * button (event 10012) needs notification policy access on API 23 and above, so without it the
 * user is sent to settings and the flow resumes in onActivityResult with request code 1001.
 * toggleAmplification and refreshIncreaseButton keep the button label, the increase text and the
 * flag in step.
 */
public class VolumeActivity extends FullBaseActivity implements VolumeWatcher.VolumeListener {

    @BindView(R.id.volume_suggest_list)
    public RecyclerView volumeSuggestList;
    @BindView(R.id.volume_progress_text)
    public AppCompatTextView volumeProgressText;
    @BindView(R.id.volume_progress)
    public CircularLinesProgress volumeProgress;
    @BindView(R.id.volume_image)
    public AppCompatImageView volumeImage;
    @BindView(R.id.volume_increase_text)
    public AppCompatTextView volumeIncreaseText;

    /**
     * Stays null until setupSuggestList runs, which is why onVolumeChanged checks it.
     */
    public MultiTypeAdapter suggestAdapter;
    /**
     * Holds four VolumeSuggest entries followed by maxButton, so the button is the last item, the
     * one refreshFooter updates.
     */
    public List<Object> volumeItems;
    public VolumeController volumeController;
    public VolumeWatcher volumeWatcher;
    /**
     * The same object sits in volumeItems, so a label change appears once refreshFooter is called.
     */
    public VolumeMaxButton maxButton;

    /**
     * Empty; runs as the first step of init.
     */
    public final void initPlaceholder() {
    }

    /**
     * Order matters. initVolumeModel creates maxButton before buildSuggestItems adds it, and
     * volumeItems must exist before setupSuggestList hands it to the adapter.
     */
    public final void init() {
        initPlaceholder();
        initVolumeModel();
        buildSuggestItems();
        setupSuggestList();
    }

    public final void setupSuggestList() {
        volumeSuggestList.setItemAnimator(null);
        volumeSuggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new MultiTypeAdapter(volumeItems);
        volumeSuggestList.setAdapter(suggestAdapter);
    }

    /**
     * The watcher is registered before the adapter exists, so an early volume change reaches
     * onVolumeChanged with suggestAdapter still null. The first display comes from the controller,
     * and refreshIncreaseButton sets the label and the icon.
     */
    public final void initVolumeModel() {
        maxButton = new VolumeMaxButton();
        volumeWatcher = new VolumeWatcher(this);
        volumeWatcher.setListener(this);
        volumeWatcher.register();
        volumeController = new VolumeController(this);
        volumeProgressText.setText(MessageFormat.format("{0}%", volumeController.getVolumePercent()));
        volumeProgress.setCurrentProgress(volumeController.getVolumePercent());
        refreshIncreaseButton();
    }

    /**
     * Rebuilds the list from scratch on each call, with maxButton appended last.
     */
    public final void buildSuggestItems() {
        volumeItems = new ArrayList<>();
        VolumeSuggest songSuggest = new VolumeSuggest(R.drawable.ic_volume_song, "聆听歌曲", 60, 0);
        VolumeSuggest videoSuggest = new VolumeSuggest(R.drawable.ic_volume_video, "观看视频", 80, 1);
        VolumeSuggest workSuggest = new VolumeSuggest(R.drawable.ic_volume_work, "工作时刻", 20, 2);
        VolumeSuggest restSuggest = new VolumeSuggest(R.drawable.ic_volume_rest, "休息时间", 0, 3);
        volumeItems.add(songSuggest);
        volumeItems.add(videoSuggest);
        volumeItems.add(workSuggest);
        volumeItems.add(restSuggest);
        volumeItems.add(maxButton);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        showBackButton();
        setToolbarTitle(getString(R.string.volume_title));
        init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_volume;
    }

    @Override
    public void onVolumeChanged(int percent) {
        volumeProgressText.setText(MessageFormat.format("{0}%", percent));
        volumeProgress.setCurrentProgress(percent);
        updateVolumeIcon(percent);
        // Leaving full volume turns the amplification state off again
        if (!AppPrefs.isAmplifyEnabled(this) || percent == 100) {
            return;
        }
        maxButton.setButtonStatus(getString(R.string.volume_amplification));
        if (null != suggestAdapter) {
            suggestAdapter.refreshFooter();
        }
        volumeIncreaseText.setText(getString(R.string.text_increase_volume));
        AppPrefs.setAmplifyEnabled(this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the code that onMaxVolumeClick uses. Access is checked again because the user
        // may come back without granting it: then a toast is shown and nothing else happens. Below
        // API 23 this case does nothing.
        switch (requestCode) {
            case 1001:
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isNotificationPolicyAccessGranted = notificationManager.isNotificationPolicyAccessGranted();
                    if (!isNotificationPolicyAccessGranted) {
                        Toast.makeText(this, "未开启勿扰权限，无法帮您一键放大音量", Toast.LENGTH_LONG).show();
                        return;
                    }
                    toggleAmplification();
                }
                break;
        }
    }

    public final void updateVolumeIcon(int volumePercent) {
        int iconRes;
        if (isMuted(volumePercent)) {
            iconRes = R.drawable.ic_volume_mute;
        } else {
            iconRes = R.drawable.ic_volume_unmute;
        }
        volumeImage.setImageDrawable(ContextCompat.getDrawable(this, iconRes));
    }

    /**
     * Only exactly 0 counts as muted; 1 already shows the unmuted icon.
     */
    public final boolean isMuted(int percent) {
        return percent == 0;
    }

    @Override
    public void onDestroy() {
        // Both the bus registration and the watcher are released; the watcher is null-checked in
        // case init never created it.
        EventBus.getDefault().unregister(this);
        if (volumeWatcher != null) {
            volumeWatcher.unregister();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onMaxVolumeClick(EventMessage<Integer, Integer> message) {
        if (message.getType() == 10012) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isNotificationPolicyAccessGranted = notificationManager.isNotificationPolicyAccessGranted();
                if (!isNotificationPolicyAccessGranted) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivityForResult(intent, 1001);
                } else {
                    toggleAmplification();
                }
            }
        }
    }

    /**
     * Amplification counts as on only when the flag is set and the volume is exactly 100; that
     * case lowers the volume and clears the flag. Any other case, such as the flag set at 90, sets
     * max volume and sets the flag. suggestAdapter must already exist, because refreshFooter is
     * called without a null check.
     */
    public final void toggleAmplification() {
        if (AppPrefs.isAmplifyEnabled(this) && volumeController.getVolumePercent() == 100) {
            ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "音量增大关闭扩音按钮");
            volumeController.setLowVolume();
            maxButton.setButtonStatus(getString(R.string.volume_amplification));
            AppPrefs.setAmplifyEnabled(this, false);
            volumeIncreaseText.setText(getString(R.string.text_increase_volume));
        } else {
            ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "音量增大一键扩音按钮");
            volumeController.setMaxVolume();
            maxButton.setButtonStatus(getString(R.string.volume_amplification_close));
            AppPrefs.setAmplifyEnabled(this, true);
            volumeIncreaseText.setText(getString(R.string.text_increase_already_max_volume));
        }
        suggestAdapter.refreshFooter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSuggestItemClick(EventMessage<Integer, Integer> message) {
        if (message.getType() == 10011) {
            ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "音量增大应用按钮");
            Pair<Integer, Integer> pair = message.getMessage();
            Integer type = pair.first;
            Integer percent = pair.second;
            if (type != null && percent != null) {
                // The clamped value is applied to the music stream, and the screen follows
                final int volumePercent = percent < 0 ? 0 : percent;
                volumeController.setStreamPercent(AudioManager.STREAM_MUSIC, volumePercent);
                onVolumeChanged(volumeController.getVolumePercent());
            }
        }
    }

    /**
     * Uses the same on-condition as toggleAmplification but only updates the display, never the
     * volume or the flag.
     */
    public final void refreshIncreaseButton() {
        if (AppPrefs.isAmplifyEnabled(this) && volumeController.getVolumePercent() == 100) {
            maxButton.setButtonStatus(getString(R.string.volume_amplification_close));
            volumeIncreaseText.setText(getString(R.string.text_increase_already_max_volume));
        } else {
            maxButton.setButtonStatus(getString(R.string.volume_amplification));
            volumeIncreaseText.setText(getString(R.string.text_increase_volume));
        }
        updateVolumeIcon(volumeController.getVolumePercent());
    }
}
