/*
 * Shows three promo images that pulse without end, plus buttons that open outside links or leave
 * the app. onCreate starts zoomIn on all three images, and two listeners hand off between zoomIn
 * and zoomOut each time one ends, so the pulse loops while the screen is up. Tapping a promo image
 * or one of the two extra buttons turns a string resource into a URI and fires an ACTION_VIEW
 * intent, printing and ignoring any failure. The exit button finishes this screen, while the
 * back-to-app button starts HomeActivity again first.
 */
package com.beldaria.tecnocamon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class ExitDialogActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and read later by the animation listeners and click handlers, so they
     * must be found before either of those runs.
     */
    ImageView app1, app2, app3;
    /**
     * Each of these instances is started on all three images at once, and its listener switches
     * the images to the other instance when it ends.
     */
    Animation zoomIn, zoomOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_dialog);

        app1 = findViewById(R.id.r_app1);
        app2 = findViewById(R.id.r_app2);
        app3 = findViewById(R.id.r_app3);

        zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);

        // The first run starts before the listeners are attached. This works because the end
        // callback fires only after the animation has played, and by then setAnimationListener
        // below has run.
        app1.startAnimation(zoomIn);
        app2.startAnimation(zoomIn);
        app3.startAnimation(zoomIn);

        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Switching to zoomOut here, and back to zoomIn in the other listener, forms an
                // endless back-and-forth with no counter or stop condition.
                app1.startAnimation(zoomOut);
                app2.startAnimation(zoomOut);
                app3.startAnimation(zoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                app1.startAnimation(zoomIn);
                app2.startAnimation(zoomIn);
                app3.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        clickListener();
    }

    private void clickListener() {
        app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while opening the link, such as no app being able to handle the
                // URI, is printed and ignored, so the tap does nothing instead of crashing.
                try {
                    Uri uri = Uri.parse(getResources().getString(R.string.promoApp1));
                    Intent i=new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(getResources().getString(R.string.promoApp2));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(getResources().getString(R.string.promoApp3));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.hindi_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(getResources().getString(R.string.hindiKeyboard));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.anti_thief).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(getResources().getString(R.string.antiThief));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // HomeActivity finishes itself when it opens this screen, so finishing here does not
        // return to it.
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.backToApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is started again because it finished when this screen opened. This screen
                // then finishes, so pressing back from Home does not land here.
                startActivity(new Intent(getBaseContext(), HomeActivity.class));
                finish();
            }
        });
    }
}
