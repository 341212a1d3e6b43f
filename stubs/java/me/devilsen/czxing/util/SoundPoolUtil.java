// Stand-in for czxing's SoundPoolUtil: the beep on a scan, played with Android's ToneGenerator.
package me.devilsen.czxing.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

public class SoundPoolUtil {
    private ToneGenerator tone;

    public void loadDefault(Context context) {
        tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
    }

    public void play() {
        if (tone != null) {
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }

    public void release() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
