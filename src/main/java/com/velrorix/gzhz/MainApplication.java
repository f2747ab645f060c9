/*
 * Starts the application. On wake it records itself as the app instance, reads channel values,
 * hands an ads configuration to the global ads control and then runs the SDK initializer.
 * Companion and InstanceHolder work like a Kotlin companion with a delegated property, and the
 * holder lets the instance be set only once.
 */
package com.velrorix.gzhz;

import android.app.Activity;

import com.velrorix.gzhz.adstate.GlobalAdsControl;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.SplashActivity;

import m.sdk.core.startup.SdkInitializer;
import m.suite.ads.config.AdsConfig;
import m.suite.app.base.BaseApplication;
import app.clean.util.channel.ChannelUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class MainApplication extends BaseApplication {
  public static final Companion COMPANION = new Companion(null);
  public static final InstanceHolder<MainApplication> instanceHolder = new InstanceHolder<>();

  public static final InstanceHolder<MainApplication> getInstanceHolder() {
    return instanceHolder;
  }

  @Override
  public void onWake(BaseApplication.WakeType wakeType) {
    // A second onWake in the same process would reach the holder's set-once check and throw
    // IllegalStateException.
    COMPANION.setInstance(this);
    String channel = ChannelUtils.getChannel(this, "CHANNEL");
    boolean debug = isDebug();
    // A missing MY_CHANNEL value is passed to the config as an empty string.
    String myChannel = ChannelUtils.getChannel(this, "MY_CHANNEL");
    GlobalAdsControl.INSTANCE.init(this, new AdsConfig(channel, "xxx", "3524", "YOUR_APP_ID_1", "YOUR_APP_ID_2", "", SplashActivity.class, Activity.class, debug, false, "7.4.1", "SN07Xp4+9hUSKcr2mEcS3A==", myChannel == null ? "" : myChannel, 512, (DefaultConstructorMarker) null), this);
    SdkInitializer.INSTANCE.init();
  }

  public static final class Companion {
    public static final KProperty<Object>[] delegatedProperties;

    static {
      KProperty[] properties = new KProperty[1];
      // This reference is passed as the property argument to setValue, which InstanceHolder
      // ignores, as it does thisRef.
      MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Companion.class, "instance", "getInstance()Lcom/velrorix/gzhz/MainApplication;", 0);
      Reflection.mutableProperty1(property);
      properties[0] = property;
      delegatedProperties = properties;
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final void setInstance(MainApplication instance) {
      MainApplication.getInstanceHolder().setValue(this, delegatedProperties[0], instance);
    }
  }

  // Holds the application instance; it may only be set once.
  public static final class InstanceHolder<T> {
    public Object value;

    public void setValue(Object thisRef, KProperty property, Object value) {
      // Setting null while the holder is empty leaves it empty, so a later call can still store an
      // instance.
      if (this.value == null) {
        this.value = value;
          return;
      }
      throw new IllegalStateException("application already initialized");
    }
  }
}
