package com.beldaria.tecnocamon.launcher.gallery;

import android.app.WallpaperManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beldaria.tecnocamon.R;

/**
 * Shows every theme preview when the "check" extra is 1 and every wallpaper when it is 2.
 */
public class AllPreviewsActivity_Techno_Camon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showImages(this, getIntent().getIntExtra("check", 1) == 1 ? R.array.themes : R.array.wallpapers, 0, null);
    }

    /**
     * Fills the gallery layout with the images of the array. When flags is not 0, tapping an image
     * makes it the wallpaper of the screens that WallpaperManager's flags name, then toasts done.
     */
    public static void showImages(final AppCompatActivity activity, int arrayId, final int flags, final String done) {
        activity.setContentView(R.layout.activity_gallery);
        LinearLayout list = activity.findViewById(R.id.list);
        TypedArray images = activity.getResources().obtainTypedArray(arrayId);
        for (int i = 0; i < images.length(); i++) {
            final int imageId = images.getResourceId(i, 0);
            ImageView image = new ImageView(activity);
            image.setImageResource(imageId);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            list.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, 480);
            if (flags == 0) {
                continue;
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        WallpaperManager.getInstance(activity).setStream(activity.getResources().openRawResource(imageId), null, true, flags);
                        Toast.makeText(activity, done, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        images.recycle();
    }
}
