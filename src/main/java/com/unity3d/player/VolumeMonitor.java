/*
 * Reports changes in media (music) volume to a listener by watching the system settings provider,
 * which is updated when volume changes. startObserving creates an observer on the calling thread's
 * Looper and registers it; stopObserving unregisters it. The observer re-reads the music volume on
 * each notification and calls the listener only when the value differs from the last one seen.
 */
package com.unity3d.player;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeMonitor {
    private VolumeObserver volumeObserver;
    private final Context context;
    private final AudioManager audioManager;

    public VolumeMonitor(Context context) {
        super();
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Unregisters only the observer stored by the most recent startObserving; safe to call
     * repeatedly.
     */
    public final void stopObserving() {
        if (volumeObserver != null) {
            context.getContentResolver().unregisterContentObserver(volumeObserver);
            volumeObserver = null;
        }
    }

    public final void startObserving(VolumeListener listener) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, usually the main thread.
        Handler mainHandler = new Handler();
        volumeObserver = new VolumeObserver(mainHandler, audioManager, AudioManager.STREAM_MUSIC, listener);
        Uri uri = Settings.System.CONTENT_URI;
        // With descendants set to true, any system-settings change triggers onChange, not only
        // volume changes; the comparison in onChange filters those out.
        context.getContentResolver().registerContentObserver(uri, true, volumeObserver);

    }

    public interface VolumeListener {

        void onAudioVolumeChanged(int vol);

    }

    public final class VolumeObserver extends ContentObserver {
        private int lastVolume;
        private final AudioManager audioManager;
        private final int streamType;
        private final VolumeListener listener;

        public VolumeObserver(Handler handler, AudioManager audioManager, int streamType, VolumeListener listener) {
            super(handler);
            this.audioManager = audioManager;
            // The music stream is always observed, whatever stream type is passed in
            this.streamType = AudioManager.STREAM_MUSIC;
            this.listener = listener;
            // The baseline is read at construction time. For example, if volume is 7 at start, a
            // settings change that leaves it at 7 is ignored, while a raise to 8 reports 8 once.
            this.lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }


        @Override
        public final boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public final void onChange(boolean selfChange, Uri uri) {
            if (this.audioManager == null) {
                return;
            }
            VolumeListener volumeListener = this.listener;
            if (volumeListener == null) {
                return;
            }
            int volume = this.audioManager.getStreamVolume(this.streamType);
            // Duplicate notifications for the same level are dropped here.
            if (volume != this.lastVolume) {
                this.lastVolume = volume;
                volumeListener.onAudioVolumeChanged(volume);
            }
        }
    }
}
