/*
 * Shows a language picker with a banner ad. Each language button passes a fixed locale tag, such
 * as "en-US", to goToSpeechRecognition, which opens SpeechToTextLanguageSupport with that tag.
 */
package com.beldaria.tecnocamon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ChooseLanguageForRecognition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language_for_recognition);

        setBanner();
    }
    private void setBanner() {
        AdView mAdView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void englishClicked(View view) {
        goToSpeechRecognition("en-US");
    }

    public void hindiClicked(View view) {
        goToSpeechRecognition("hi-IN");
    }

    public void arabicClicked(View view) {
        goToSpeechRecognition("ar-IL");
    }

    public void urduClicked(View view) {
        goToSpeechRecognition("ur-PK");
    }

    public void bangaliClicked(View view) {
        goToSpeechRecognition("bn-BD");
    }

    /**
     * The "language" key must match what SpeechToTextLanguageSupport reads with getStringExtra,
     * where the tag becomes the recognizer intent's EXTRA_LANGUAGE.
     */
    private void goToSpeechRecognition(String languageCode) {
        Intent intent=new Intent(getBaseContext(),SpeechToTextLanguageSupport.class);
        intent.putExtra("language",languageCode);
        startActivity(intent);
    }

    /**
     * Uses the default back handling, which finishes this screen.
     */
    public void backClicked(View view) {
        onBackPressed();
    }
}
