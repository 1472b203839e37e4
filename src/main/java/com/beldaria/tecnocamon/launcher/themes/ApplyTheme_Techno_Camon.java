package com.beldaria.tecnocamon.launcher.themes;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beldaria.tecnocamon.R;
import com.beldaria.tecnocamon.launcher.gallery.AllPreviewsActivity_Techno_Camon;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Lists the themes; tapping one makes its image the home and the lock screen wallpaper.
 */
public class ApplyTheme_Techno_Camon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllPreviewsActivity_Techno_Camon.showImages(this, R.array.themes,
                WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK, "Theme applied!");
    }

    /** The whole text of the asset fileName. */
    public static String readFromAssets(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
