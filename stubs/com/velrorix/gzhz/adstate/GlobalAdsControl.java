/*
 * Stand-in for the ad framework's global control (the ad SDK is not available here). One object,
 * reachable as INSTANCE, instance and Companion. It shows no ad: the splash hands on to the
 * first-run permission flow, and ad slots stay empty.
 */
package com.velrorix.gzhz.adstate;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import app.permission.flow.PermissionHelper;
import m.suite.ads.config.AdsConfig;

public final class GlobalAdsControl {
    public static final GlobalAdsControl INSTANCE = new GlobalAdsControl();
    public static final GlobalAdsControl instance = INSTANCE;
    public static final GlobalAdsControl Companion = INSTANCE;

    public void init(Application application, AdsConfig config, Application context) {
    }

    public void init(Activity activity) {
    }

    /** The main permission dialog is an ad-framework switch; without the framework it is off. */
    public boolean isMainDialogEnabled() {
        return false;
    }

    public void showSplash(Activity activity) {
        PermissionHelper.INSTANCE.requestPermissions((FragmentActivity) activity);
    }
}
