/*
 * Acts as the main menu: buttons open the preview, wallpaper and theme screens and the speech
 * language picker. The theme and speech buttons first try to show an interstitial ad; the chosen
 * destination is kept in type and opened from onAdClosed, after which a fresh ad is requested.
 * When no ad is loaded, the destination opens at once. Back opens ExitDialogActivity instead of
 * leaving, and showPolicy shows a full-screen dialog built from an HTML asset.
 */
package com.beldaria.tecnocamon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.beldaria.tecnocamon.launcher.gallery.AllPreviewsActivity_Techno_Camon;
import com.beldaria.tecnocamon.launcher.gallery.SetAsWallpaper_Techno_Camon;
import com.beldaria.tecnocamon.launcher.themes.ApplyTheme_Techno_Camon;

import java.io.IOException;

public class HomeActivity extends AppCompatActivity {
    ImageView ivMic;

    /**
     * Created once in setInterstitial and reloaded after every close. The click handlers call
     * isLoaded to choose between showing the ad and opening the screen directly.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holds "theme" or "speech". It is set by the click that showed the ad and read by onAdClosed
     * to pick the activity to open.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initView();
        clickListeners();
        // setInterstitial must run before requestNewInterstitial, which calls loadAd on the object
        // setInterstitial creates.
        setInterstitial();
        requestNewInterstitial();
        setBanner();
    }

    private void setBanner() {
        AdView mAdView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setInterstitial() {
        Log.e("TAG", "in interstitial");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("TAG",type);
                // Any other value opens nothing, so a new ad-gated button needs its own branch
                // here as well as its own type string.
                if (type.equals("theme")) {
                    startActivity(new Intent(getBaseContext(), ApplyTheme_Techno_Camon.class));
                } else if (type.equals("speech")) {
                    startActivity(new Intent(getBaseContext(), ChooseLanguageForRecognition.class));
                }
                // An interstitial is shown only once, so a new load starts each time one closes,
                // and the next tap can show an ad.
                requestNewInterstitial();
            }
        });
    }

    private void initView() {
        ivMic = findViewById(R.id.ivMic);
    }

    private void clickListeners() {
        findViewById(R.id.viewTheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both preview buttons open the same activity and differ only in the "check"
                // extra: 1 here, 2 on the wallpaper button.
                startActivity(new Intent(getBaseContext(), AllPreviewsActivity_Techno_Camon.class).putExtra("check", 1));
            }
        });

        findViewById(R.id.viewWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), AllPreviewsActivity_Techno_Camon.class).putExtra("check", 2));
            }
        });

        findViewById(R.id.applyTheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    type="theme";
                    interstitialAd.show();
                } else {
                    type="theme";
                    startActivity(new Intent(getBaseContext(), ApplyTheme_Techno_Camon.class));
                }
            }
        });

        findViewById(R.id.applyWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getBaseContext(), SetAsWallpaper_Techno_Camon.class));
            }
        });

        findViewById(R.id.btnSpeechToText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    type="speech";
                    interstitialAd.show();
                } else {
                    type="speech";
                    startActivity(new Intent(getBaseContext(), ChooseLanguageForRecognition.class));
                }
            }
        });
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {
        // Back does not leave the app directly; it opens the exit screen and finishes Home, which
        // is why the exit screen starts Home again when the user returns.
        startActivity(new Intent(getBaseContext(), ExitDialogActivity.class));
        finish();
    }


    public void privacyClicked(View view) {
        showPolicy(this);
    }
    /**
     * Static, so any Context can show it. An IOException from reading the asset is caught here; in
     * that case no dialog appears, because show() is never reached.
     */
    public static void showPolicy(final Context context) {
        try {
            // The device-default light theme gives a full-screen dialog. The title feature is
            // removed before setContentView, because requestWindowFeature must come first.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.privacypolicy);
            dialog.setCancelable(true);
            Button gotItButton = dialog.findViewById(R.id.gotIt);
            TextView tv = dialog.findViewById(R.id.textView);

            tv.setText(Html.fromHtml(ApplyTheme_Techno_Camon.readFromAssets(context,"html.txt")));
            gotItButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.getWindow().setAttributes(lp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
