/*
 * Reports music-volume changes as a percentage to a single listener. register subscribes a
 * VolumeReceiver to the system volume-change broadcast. Each music-stream broadcast reads the
 * level through VolumeController and hands it to the listener set with setListener. unregister
 * removes the receiver and drops the listener, so a later register needs setListener again.
 */
package app.clean.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeWatcher {
    public VolumeController volumeController;

    public Context context;
    public VolumeListener listener;
    public VolumeReceiver receiver;
    /**
     * Volatile so a value written on one thread is seen on another. unregister does nothing until
     * register has run.
     */
    public volatile boolean registered = false;

    public VolumeWatcher(Context context) {
        this.context = context;
        volumeController = new VolumeController(context);
    }

    public void register() {
        // Each call builds a new receiver and overwrites the field. Registration goes through the
        // given context, which must stay valid until unregister.
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void unregister() {
        if (registered) {
            try {
                // If unregisterReceiver throws, the exception is printed and listener and
                // registered keep their values.
                context.unregisterReceiver(receiver);
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    public final int getVolumePercent() {
        return volumeController.getVolumePercent();
    }

    public VolumeListener getListener() {
        return listener;
    }

    public static class VolumeReceiver extends BroadcastReceiver {
        public WeakReference<VolumeWatcher> watcherRef;

        public VolumeReceiver(VolumeWatcher volumeWatcher) {
            // Held weakly, so the registered receiver does not keep the watcher reachable; once
            // the watcher is collected, broadcasts are ignored.
            watcherRef = new WeakReference<>(volumeWatcher);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (!"android.media.VOLUME_CHANGED_ACTION".equals(intentAction)) {
                return;
            }
            // Broadcasts for other streams, or with no stream extra (read as -1), are dropped.
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            if (streamType != AudioManager.STREAM_MUSIC) {
                return;
            }

            VolumeWatcher volumeWatcher = watcherRef.get();
            if (volumeWatcher == null) {
                return;
            }

            VolumeListener listener = volumeWatcher.getListener();
            if (listener == null) {
                return;
            }

            int volumePercent = volumePercentOf(volumeWatcher);
            if (volumePercent < 0) {
                return;
            }

            listener.onVolumeChanged(volumePercent);
        }
    }

    public static int volumePercentOf(VolumeWatcher volumeWatcher) {
        return volumeWatcher.getVolumePercent();
    }

    public interface VolumeListener {
        void onVolumeChanged(int volumePercent);
    }
}
