package com.beldaria.tecnocamon.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a fresh ad into a frame of the screen.
 */
public class AdsTechnoSpark {

    public void refreshAd(Activity activity, FrameLayout frameLayout) {
        AdView adView = new AdView(activity);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
