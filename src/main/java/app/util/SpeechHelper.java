/*
 * Speaks text through a caller-owned TextToSpeech engine, building the voice and speech rate from
 * the values stored by AppPreferences at each call.
 */
package app.util;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.Collections;
import java.util.Locale;

public class SpeechHelper {


    public static void speak(Activity activity, final String text, TextToSpeech textToSpeech) {
        // Empty text or a missing engine makes this a no-op; null text throws.
        if (text.length() > 0 && textToSpeech != null) {
            final Voice voice = getVoice(AppPreferences.getTTSName(activity),AppPreferences.getTTSGender(activity),AppPreferences.getTTSCountry(activity));
            textToSpeech.setVoice(voice);
            textToSpeech.setSpeechRate(AppPreferences.getTTSSpeed(activity));

            // QUEUE_FLUSH discards any utterance still playing or queued, and every call uses the
            // same utterance id.
            textToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH,null,"Dummy String");
        }
    }

    public static Voice getVoice(String name,String gender,String code) {
        // The language is always "en"; only the country comes from the argument, and the gender
        // string becomes the voice's only feature.
        Voice voice = new Voice(name, new Locale("en",code), 400, 200, false, Collections.singleton(gender));

        return voice;
    }
}
