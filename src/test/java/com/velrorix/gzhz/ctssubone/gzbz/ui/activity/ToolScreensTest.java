/*
 * Opens the volume, dust-clean and tool-box screens straight from intents on a tall display, and
 * checks what each does to system services and the next screen. open records every controller so
 * the After hook can shut them down, and small helpers advance the main looper and tap inside list
 * rows. Volume checks compare the shadow AudioManager's stream levels with the percent text and
 * icon. Dust-clean checks set vibration and progress against fake time, and tool-box checks map
 * each KEY_VALUE to the fragment placed in fl_container.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.Button;

import com.mcaqwsx.ql.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import app.clean.util.data.prefs.AppPrefs;

/** Volume, dust clean and the tool box, each started by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ToolScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadowed by Robolectric, so the stream volumes the screens set can be read back here.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Every controller opened in a test, so the After hook can shut down each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Pauses, stops and destroys each recorded controller; the rotation test adds its tool-box
     * controller by hand, but not its dust-clean one.
     */
    @After
    public void destroy() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    /**
     * setClass points the given intent at cls, so callers only set extras. idle(0) runs work
     * posted during setup before the screen is returned.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup();
        controllers.add(c);
        idle(0);
        return c.get();
    }

    /**
     * Runs main-looper tasks due within millis of fake time; 0 runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks a child view of a suggestion row, then runs what the click posted.
     */
    private static void tap(VolumeActivity volume, int row, int id) {
        volume.volumeSuggestList.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Percent of the music stream's maximum, rounded up to a whole step; with a maximum of 15, 60
     * % gives ceil(9.0) = 9.
     */
    private int musicPercentStep(int percent) {
        return (int) Math.ceil(percent * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100.0);
    }

    /**
     * Resource id the volume image's drawable was loaded from, which tells the mute and unmute
     * icons apart.
     */
    private static int icon(VolumeActivity volume) {
        return shadowOf(volume.volumeImage.getDrawable()).getCreatedFromResId();
    }

    /**
     * The preset in row 0 sets music to 60 % and the one in row 3 to zero. After each, the percent
     * text and the mute or unmute icon follow the stream.
     */
    @Test
    public void presetSetsTheMusicVolumeAndTheScreenFollows() {
        VolumeActivity volume = open(VolumeActivity.class, new Intent());
        tap(volume, 0, R.id.suggest_use);
        assertEquals(musicPercentStep(60), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("60%", volume.volumeProgressText.getText().toString());
        assertEquals(R.drawable.ic_volume_unmute, icon(volume));
        tap(volume, 3, R.id.suggest_use);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("0%", volume.volumeProgressText.getText().toString());
        assertEquals(R.drawable.ic_volume_mute, icon(volume));
    }

    /**
     * Without notification policy access, the max button sends the user to the policy settings
     * with request code 1001. Granting access and returning the result lets the screen set music
     * to its maximum and turn amplify on. A second tap drops music and ring each to 60 % of its
     * own maximum and turns amplify off.
     */
    @Test
    public void maxVolumeNeedsPolicyAccessThenSwitchesBetweenMaxAndLow() throws InterruptedException {
        VolumeActivity volume = open(VolumeActivity.class, new Intent());
        tap(volume, 4, R.id.max_volume);
        ShadowActivity.IntentForResult settings = shadowOf(volume).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.intent.getAction());
        assertEquals(1001, settings.requestCode);

        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        shadowOf(volume).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle(0);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(AppPrefs.isAmplifyEnabled(app));
        assertEquals(app.getString(R.string.text_increase_already_max_volume), volume.volumeIncreaseText.getText().toString());
        // The system tells the screen of the change (VolumeWatcher).
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        idle(0);
        assertEquals("100%", volume.volumeProgressText.getText().toString());
        // Row 4's button shows the close label while amplify is on.
        Button max = volume.volumeSuggestList.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.max_volume);
        assertEquals(app.getString(R.string.volume_amplification_close), max.getText().toString());

        // Sleeps in real time rather than idling the looper, so anything timed by the wall clock
        // sees 600 ms pass before the second tap.
        Thread.sleep(600);
        tap(volume, 4, R.id.max_volume);
        assertEquals(musicPercentStep(60), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Each stream by its own maximum: 60 % of the 7-step ring is 5.
        assertEquals((int) Math.ceil(60 * audio.getStreamMaxVolume(AudioManager.STREAM_RING) / 100.0),
                audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(AppPrefs.isAmplifyEnabled(app));
        assertEquals(app.getString(R.string.text_increase_volume), volume.volumeIncreaseText.getText().toString());
    }

    /**
     * With frames paused, the idle amounts set progress. By 1.3 s the phone vibrates, and at 10 s
     * the percent is between 30 and 70 with nothing started. By 22 s it reads 100, and the screen
     * has started CompleteActivity with EVENT_TYPE_CLEAN_DUST and is finishing.
     */
    @Test
    public void dustCleanVibratesCountsToHundredThenOpensTheResultPage() {
        // Frames run as the clock moves, not all at once.
        ShadowChoreographer.setPaused(true);
        VibrateActivity dust = open(VibrateActivity.class, new Intent());
        idle(1300);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        idle(8700);
        int half = Integer.parseInt(dust.percent.getText().toString());
        assertTrue(String.valueOf(half), half > 30 && half < 70);
        assertNull(shadowOf(dust).getNextStartedActivity());
        idle(12_000);
        assertEquals("100", dust.percent.getText().toString());
        Intent result = shadowOf(dust).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("EVENT_TYPE_CLEAN_DUST", result.getStringExtra("FINISH_TYPE"));
        assertTrue(dust.isFinishing());
    }

    /**
     * Back finishes the screen at once, and 21 s of fake time later it still has started nothing.
     */
    @Test
    public void dustCleanBackClosesItWithoutTheResultPage() {
        ShadowChoreographer.setPaused(true);
        VibrateActivity dust = open(VibrateActivity.class, new Intent());
        dust.toolbarBack.performClick();
        assertTrue(dust.isFinishing());
        idle(21_000);
        assertNull(shadowOf(dust).getNextStartedActivity());
    }

    /**
     * Recreating the tool box must leave one fragment in place, not a restored one plus a new one.
     * A dust-clean screen destroyed 5 s into its run without finishing starts no result page.
     */
    @Test
    public void toolBoxAndDustCleanDestroyedForRotationKeepOneScreen() {
        ActivityController<ToolsBoxActivity> box = Robolectric.buildActivity(ToolsBoxActivity.class,
                new Intent(app, ToolsBoxActivity.class).putExtra("KEY_VALUE", "Bmi")).setup();
        controllers.add(box);
        box.recreate();
        assertEquals(1, box.get().getSupportFragmentManager().getFragments().size());

        ShadowChoreographer.setPaused(true);
        ActivityController<VibrateActivity> dust = Robolectric.buildActivity(VibrateActivity.class).setup();
        idle(5000);
        // Destroyed without finishing, as for a rotation: the new instance cleans on.
        dust.pause().stop().destroy();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Each pair maps a KEY_VALUE to the simple name of the fragment expected in fl_container,
     * minus its Fragment suffix, and several keys share a fragment. The last pair has an empty key
     * and expects WeatherFragment, as does the pair before it.
     */
    @Test
    public void eachToolKeyShowsItsStandInAndAnUnknownKeyTheWeather() {
        String keys = "生活小窍门=LifeTips,Bmi=Bmi,健康=Healthy,充电=Charge,助眠=SleepAid,天气=Weather,常识=Nous,"
                + "日历=DatePicker,星座=Constellation,生肖=Zodiac,省电=Healthy,祝福=Bless,菜谱=CookBook,倒数日=CountDownDay,"
                + "圈文案=CopyWriting,放大镜=Camera,计分器=ScoreIndicator,记体重=Bmi,记忆力=Memory,计算器=Healthy,"
                + "健康课堂=Healthy,垃圾分类=GarbageSort,姓氏起源=SurnameOrigin,字体放大=FontScale,宝宝起名=GiveName,"
                + "往时今日=Today,心理测试=Psy,手机查询=MobileLocation,每日鸡汤=ChickenSoup,生活记录=LifeRecord,"
                + "科普常识=Nous,营养成分=NutrientContent,记录生活=LifeRecord,记忆训练=Memory,未知=Weather,=Weather";
        for (String pair : keys.split(",")) {
            String[] kv = pair.split("=");
            Intent intent = new Intent();
            // An empty key means no KEY_VALUE extra at all, not an empty string.
            if (!kv[0].isEmpty()) intent.putExtra("KEY_VALUE", kv[0]);
            ToolsBoxActivity box = open(ToolsBoxActivity.class, intent);
            // The pair is the failure message, so a mismatch names the key that failed.
            assertEquals(pair, kv[1] + "Fragment", box.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass().getSimpleName());
        }
        // The last screen opened is the one with no key; its back button must finish it.
        ToolsBoxActivity box = (ToolsBoxActivity) controllers.get(controllers.size() - 1).get();
        box.findViewById(R.id.tools_box_back).performClick();
        assertTrue(box.isFinishing());
    }
}
