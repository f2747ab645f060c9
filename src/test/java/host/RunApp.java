package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import speedtest.SpeedTestServer;

/**
 * The start command: runs the app on Robolectric as its Android host. It creates the manifest's
 * Application, starts the launcher activity (or the one named by -Dapp.activity, with string extras
 * from -Dapp.extras="KEY=VALUE,KEY2=VALUE2"), follows the activities that the shown one starts,
 * starts the services it asks for, answers runtime permission requests as a user who taps Allow,
 * then prints the activity it ends on
 * with the visible texts of its views and writes a PNG of that screen (-Dapp.screenshot).
 * Not a test: surefire runs it only when named with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    private static final int MAX_SCREENS = 12;

    @Test
    public void run() throws Exception {
        // Frames follow the app's clock, so a screen with an endless animation still lets it idle.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // Installed now, as a real install would be (Robolectric leaves the time at 1970).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        // A device always has a sticky battery state: 80 %, 31.0 °C, healthy, on the charger.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // The speed test's servers can't be reached here: -Dapp.speedtest=local serves them on this machine.
        if ("local".equals(System.getProperty("app.speedtest"))) new SpeedTestServer().point();
        Intent intent = firstIntent(app);
        Activity current = start(intent);
        for (int screen = 1; screen < MAX_SCREENS; screen++) {
            Intent next = settle(current);
            if (next == null) break;
            current = start(next);
        }
        report(current);
    }

    private static Intent firstIntent(Application app) throws ClassNotFoundException {
        String name = System.getProperty("app.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app, Class.forName(name)));
        }
        for (String pair : System.getProperty("app.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[host] start " + cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /**
     * Lets the shown activity run (handlers, timers, background work) until it starts another one,
     * for at most 30 s of app time (each 100 ms of it also waits 50 ms of real time for threads).
     */
    private static Intent settle(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        for (int tick = 0; tick < 300; tick++) {
            answerPermissions(activity);
            startServices((Application) activity.getApplicationContext());
            Intent next = shadow.getNextStartedActivity();
            if (next == null) next = shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            if (next != null) System.out.println("[host] not followed: " + next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return null;
    }

    /** Starts the services that the app asked for, as the system would. */
    @SuppressWarnings("unchecked")
    private static void startServices(Application app) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) continue;
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                System.out.println("[host] start service " + cls.getName());
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static ShadowActivity.PermissionsRequest answered;

    private static void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        System.out.println("[host] allowed " + String.join(", ", request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void report(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("[host] activity " + activity.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("app.screenshot", "target/screen.png"));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] screenshot " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("[host] text " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
