/*
 * Wraps AudioManager to read the music volume as a percentage and to set the music, alarm and ring
 * streams to a percentage of each stream's own maximum.
 */
package app.clean.volume;

import android.content.Context;
import android.media.AudioManager;

public class VolumeController {
    public int streamType = AudioManager.STREAM_MUSIC;
    public int flags = AudioManager.FLAG_PLAY_SOUND;
    public AudioManager audioManager;

    public VolumeController(Context ctx) {
        this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolumePercent() {
        // Integer division truncates: level 7 of a maximum of 15 gives 700 / 15 = 46. The divisor
        // comes from the streamType field, which starts as the music stream.
        return getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / getMaxVolume();
    }

    public int getStreamVolume(int streamType) {
        return audioManager.getStreamVolume(streamType);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(this.streamType);
    }

    public void setLowVolume() {
        setStreamPercent(AudioManager.STREAM_MUSIC, 60);
        setStreamPercent(AudioManager.STREAM_ALARM, 60);
        setStreamPercent(AudioManager.STREAM_RING, 60);
    }

    public void setMaxVolume() {
        // Switches to the normal audio mode before setting the three streams to their maxima.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        setStreamPercent(AudioManager.STREAM_MUSIC, 100);
        setStreamPercent(AudioManager.STREAM_ALARM, 100);
        setStreamPercent(AudioManager.STREAM_RING, 100);
    }

    public void setStreamPercent(int streamType, int percent) {
        double fractionPerPercent = 0.01;
        // Scales against the maximum of the stream it sets. Example: 60% of 15
        // gives ceil(9.0) = 9, and 60% of 7 gives ceil(4.2) = 5.
        int volume = (int) Math.ceil(percent * audioManager.getStreamMaxVolume(streamType) * fractionPerPercent);
        volume = Math.max(volume, 0);
        // The level is clamped to 0 through 100, not to the stream's own maximum.
        volume = Math.min(volume, 100);
        // flags defaults to FLAG_PLAY_SOUND, so each change plays the feedback sound.
        audioManager.setStreamVolume(streamType, volume, this.flags);
    }
}
