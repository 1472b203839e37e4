/*
 * Records speech in the tag passed under the "language" extra and puts the first recognized phrase
 * in an editable field the user can copy or share. onCreate asks for microphone permission, loads
 * a native ad and a banner, reads the tag, and then builds the recognizer and its intent. A tap on
 * the record button starts the progress animation and listening; onResults stops the animation and
 * writes the text. A connectivity receiver is registered in onStart and unregistered in onStop.
 */
package com.beldaria.tecnocamon;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.beldaria.tecnocamon.utils.AdsTechnoSpark;
import com.beldaria.tecnocamon.utils.ConnectivityReceiver;

import java.util.ArrayList;

public class SpeechToTextLanguageSupport extends AppCompatActivity implements ConnectivityReceiver.receiverListener{

    private AdsTechnoSpark adsTechnoSpark;
    private Context context;

    RecognitionProgressView recognitionProgressView;
    SpeechRecognizer speechRecognizer;
    Intent intent;

    private EditText tvResult;
    private String language;
    private ConnectivityReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_to_text_language_support);

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 200);
        loadNativeAd();
        // Must come before initView, because setSpeechListener copies this value into the
        // recognizer intent only once.
        language=getIntent().getStringExtra("language");
        initView();
        setBanner();
    }

    private void loadNativeAd() {
        adsTechnoSpark = new AdsTechnoSpark();
        adsTechnoSpark.refreshAd(this, findViewById(R.id.add_native_small));
    }

    private void initView() {
        context = this;
        // Created from the application context and released in onDestroy. The progress view is
        // given this same instance so it can register as the recognizer's listener and pass events
        // to the adapter below.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        recognitionProgressView = findViewById(R.id.recognition_view);

        tvResult=findViewById(R.id.txtResult);

        setSpeechListener();
    }
    private void setBanner() {
        AdView mAdView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setSpeechListener() {
        recognitionProgressView.setSpeechRecognizer(speechRecognizer);

        intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Only results and errors are overridden, and errors are only logged, so a failed attempt
        // leaves the result text unchanged.
        recognitionProgressView.setRecognitionListener(new RecognitionListenerAdapter() {
            @Override
            public void onResults(Bundle results) {
                showResults(results);
            }

            @Override
            public void onError(int i) {
                Log.e("TAG","error"+i);
            }
        });
    }

    private void startRecognition()
    {
        Log.e("TAG","in start recognition");
        // The animation starts before listening begins, and showResults stops it.
        recognitionProgressView.play();
        speechRecognizer.startListening(intent);
    }

    private void showResults(Bundle results) {
        Log.e("TAG","in show result");
        recognitionProgressView.stop();

        // Shows only the first candidate, which is the recognizer's most likely result, with a
        // trailing space added. The new text replaces whatever the field held.
        ArrayList<String> result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        tvResult.setText(result.get(0) + " ");
    }

    public void startTranslation(View view) {
        Log.e("TAG","in start translation");
        Toast.makeText(context,"Recording!",Toast.LENGTH_SHORT).show();
        startRecognition();
    }

    public void backClicked(View view) {

        onBackPressed();
    }

    public void copyClicked(View view) {

        // Checks the live field text, so text typed by hand can also be copied, and a field
        // holding only the trailing space counts as non-empty.
        if(tvResult.getText().toString().isEmpty()){
            Toast.makeText(context,"Empty!",Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(context,"Copied!",Toast.LENGTH_SHORT).show();
            copy();
        }
    }

    private void copy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied",tvResult.getText().toString() );
        clipboard.setPrimaryClip(clip);
    }

    public void shareClicked(View view) {
        if(tvResult.getText().toString().isEmpty()){
            Toast.makeText(context,"Empty!",Toast.LENGTH_SHORT).show();
        }
        else {
            share(tvResult.getText().toString());
        }
    }

    private void share(String text) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT,text);
            // The chooser lets the user pick the target app each time. Any failure to start it is
            // printed and ignored.
            startActivity(Intent.createChooser(share, "Share via"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the recognizer. It is created in onCreate, so it exists whenever this runs.
        speechRecognizer.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver registered in onStart. The two calls pair up over each
        // start-stop cycle, and a new receiver is made on every start.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver is told the current state
        // right after it registers.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver =new ConnectivityReceiver(this);
        registerReceiver(receiver,intentFilter);
    }

    @Override
    public void networkConnected(boolean isConnected) {
        TextView tv = findViewById(R.id.txtIsConnected);
        if (!isConnected) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
    }
}
