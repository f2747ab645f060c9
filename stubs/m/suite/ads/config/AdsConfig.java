/*
 * Stand-in for the ad framework's configuration (the ad SDK is not available here): the stand-in
 * GlobalAdsControl shows no ads, so nothing of it is read.
 */
package m.suite.ads.config;

import android.app.Activity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdsConfig {
    public AdsConfig(String channel, String appName, String appCode, String appId1, String appId2, String extra,
                     Class<? extends Activity> splashActivity, Class<? extends Activity> mainActivity, boolean debug,
                     boolean test, String sdkVersion, String key, String myChannel, int mask,
                     DefaultConstructorMarker marker) {
    }
}
