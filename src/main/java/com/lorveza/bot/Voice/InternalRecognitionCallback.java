/*
 * Receives recognized text, sound levels, partial results and notice that listening has stopped.
 */
package com.lorveza.bot.Voice;

import android.os.Bundle;

public interface InternalRecognitionCallback {
    void RecognizedText(String text);

    void RmsLevel(float value);

    void PartialResults(Bundle bundle);

    void OnStopListening();
}
