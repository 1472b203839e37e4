package com.beldaria.tecnocamon.launcher.gallery;

import android.app.WallpaperManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beldaria.tecnocamon.R;

/**
 * Lists the wallpapers; tapping one makes it the home screen wallpaper.
 */
public class SetAsWallpaper_Techno_Camon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllPreviewsActivity_Techno_Camon.showImages(this, R.array.wallpapers, WallpaperManager.FLAG_SYSTEM, "Wallpaper set!");
    }
}
