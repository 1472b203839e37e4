// Stand-in for the speech-recognition view library's progress view, which no registry serves. It
// becomes the recognizer's listener and hands every callback on to the listener it was given; play
// and stop start and stop a pulsing progress animation.
package com.github.zagum.speechrecognitionview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;

/**
 * Draws only a solid blue fill whose alpha pulses between 1 and 0.3 over 400 ms each way, and
 * forwards rmsdB without drawing it, unlike the library's view, which animates coloured bars that
 * follow the speech level.
 */
public class RecognitionProgressView extends View implements RecognitionListener {

    private RecognitionListener listener = new RecognitionListenerAdapter();
    private final ObjectAnimator pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f);

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        pulse.setDuration(400);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void setSpeechRecognizer(SpeechRecognizer speechRecognizer) {
        speechRecognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void play() {
        pulse.start();
    }

    public void stop() {
        pulse.cancel();
        setAlpha(1f);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        listener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        listener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        listener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        listener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        listener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        listener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        listener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        listener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        listener.onEvent(eventType, params);
    }
}
