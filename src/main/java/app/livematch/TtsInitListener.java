package app.livematch;

import android.speech.tts.TextToSpeech;

/**
 * Satisfies the TextToSpeech constructor. The init status is ignored.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    // The initialization status is not used.
    @Override
    public final void onInit(int status) {
    }
}
