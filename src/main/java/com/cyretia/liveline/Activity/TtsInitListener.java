/*
 * Init callback for TextToSpeech that ignores the status it receives.
 */
package com.cyretia.liveline.Activity;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

	@Override
	public final void onInit(int status) {
		
	}

}
