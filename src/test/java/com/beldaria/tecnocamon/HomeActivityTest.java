/*
 * Drives HomeActivity in Robolectric through each menu entry and checks the screen it reaches: the
 * two galleries, applying a theme or a wallpaper, the privacy dialog, the exit screen, and
 * speech-to-text with its copy, share and connection notice. Robolectric only records the intents
 * an activity starts, so helpers take the next started intent from the shadow and build the target
 * screen from it, which keeps its extras. The speech helpers chain on this: openSpeech goes from
 * home through the language chooser to the speech screen, recognize taps record and feeds fake
 * results to the latest shadow recognizer, and connect fakes a network change and delivers it.
 */
package com.beldaria.tecnocamon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldaria.tecnocamon.launcher.gallery.AllPreviewsActivity_Techno_Camon;
import com.beldaria.tecnocamon.launcher.gallery.SetAsWallpaper_Techno_Camon;
import com.beldaria.tecnocamon.launcher.themes.ApplyTheme_Techno_Camon;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts from its own home
     * screen, already taken through create, start and resume by setup().
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    /** Clicks the view and starts the screen that the click asked for. */
    private <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // The click only queues an intent, so it is read back here and then used to build the
        // screen by hand, carrying extras such as "check" that decide what the screen shows.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click started some other screen, before the wrong class is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Passes only when the list holds exactly one ImageView per array entry, in array order, each
     * drawn from the matching resource.
     */
    private void assertShows(Activity screen, int arrayId) {
        ViewGroup list = screen.findViewById(R.id.list);
        TypedArray images = screen.getResources().obtainTypedArray(arrayId);
        // Pins both arrays to two entries, so the tests that tap child 1 hit the second image.
        assertEquals(2, images.length());
        assertEquals(images.length(), list.getChildCount());
        for (int i = 0; i < images.length(); i++) {
            ImageView image = (ImageView) list.getChildAt(i);
            // Compares resource ids recorded by the drawable's shadow, not pixels.
            assertEquals(images.getResourceId(i, 0), shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Returns the bitmap the shadow WallpaperManager stored for FLAG_SYSTEM or FLAG_LOCK, or null
     * when nothing was set for that screen; tappedWallpaperBecomesHomeWallpaperOnly relies on that
     * null.
     */
    private Bitmap wallpaper(int which) {
        return shadowOf(WallpaperManager.getInstance(home)).getBitmap(which);
    }

    @Test
    public void homeShowsItsMenu() {
        int[] views = {R.id.adViewTheme, R.id.ivMic, R.id.viewTheme, R.id.viewWallpaper, R.id.applyTheme,
                R.id.applyWallpaper, R.id.btnSpeechToText, R.id.privacy};
        for (int id : views) {
            // isShown needs the view and every ancestor to be visible, so a hidden container also
            // fails this.
            assertTrue(home.findViewById(id).isShown());
        }
    }

    @Test
    public void viewThemeShowsEveryThemePreview() {
        // Both gallery entries open AllPreviewsActivity; only the intent's "check" extra differs,
        // and showImages picks themes for 1 and wallpapers otherwise.
        assertShows(open(home, R.id.viewTheme, AllPreviewsActivity_Techno_Camon.class), R.array.themes);
    }

    @Test
    public void viewWallpaperShowsEveryWallpaper() {
        assertShows(open(home, R.id.viewWallpaper, AllPreviewsActivity_Techno_Camon.class), R.array.wallpapers);
    }

    @Test
    public void tappedThemeBecomesHomeAndLockWallpaper() {
        Activity screen = open(home, R.id.applyTheme, ApplyTheme_Techno_Camon.class);
        assertShows(screen, R.array.themes);
        ((ViewGroup) screen.findViewById(R.id.list)).getChildAt(1).performClick();
        // The second theme's top-left pixel must reach both screens, because ApplyTheme passes
        // FLAG_SYSTEM and FLAG_LOCK together.
        assertEquals(0xFF009688, wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(0xFF009688, wallpaper(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        // The toast text is the done argument that ApplyTheme hands to showImages.
        assertEquals("Theme applied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedWallpaperBecomesHomeWallpaperOnly() {
        Activity screen = open(home, R.id.applyWallpaper, SetAsWallpaper_Techno_Camon.class);
        assertShows(screen, R.array.wallpapers);
        ((ViewGroup) screen.findViewById(R.id.list)).getChildAt(1).performClick();
        assertEquals(0xFF3F51B5, wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // SetAsWallpaper passes only FLAG_SYSTEM, so the lock screen must stay unset.
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        assertEquals("Wallpaper set!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyDialogShowsPolicyUntilGotIt() {
        home.findViewById(R.id.privacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.textView)).getText().toString();
        assertTrue(text, text.startsWith("Privacy policy") && text.contains("collects no personal data"));
        // No '<' may remain anywhere in the text the user sees.
        assertFalse(text.contains("<"));
        dialog.findViewById(R.id.gotIt).performClick();
        // Tapping gotIt has to dismiss the dialog, not merely hide its content.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOpensExitScreen() {
        // With the choreographer paused, frames do not advance, so the animation the exit screen
        // starts on app1 is still attached when it is checked.
        ShadowChoreographer.setPaused(true);
        home.onBackPressed();
        // Back must finish home and also start the exit screen; that one intent is reused further
        // down to build a second exit screen.
        assertTrue(home.isFinishing());
        Intent intent = shadowOf(home).getNextStartedActivity();
        ExitDialogActivity exit = Robolectric.buildActivity(ExitDialogActivity.class, intent).setup().get();
        assertTrue(exit.app1.getAnimation() != null);

        exit.findViewById(R.id.r_app2).performClick();
        Intent link = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link for the second promoted app comes from the promoApp2 string resource, parsed as
        // a URI.
        assertEquals(Uri.parse(exit.getString(R.string.promoApp2)), link.getData());

        exit.findViewById(R.id.backToApp).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        // backToApp restarts HomeActivity and finishes the exit screen.
        assertTrue(exit.isFinishing());

        // A fresh exit screen is built because the first one is already finishing; its exit button
        // alone must finish it.
        ExitDialogActivity again = Robolectric.buildActivity(ExitDialogActivity.class, intent).setup().get();
        again.findViewById(R.id.exit).performClick();
        assertTrue(again.isFinishing());
    }

    /** The view at index of the screen's layout, for the buttons that have only an android:onClick. */
    private static View child(Activity screen, int index) {
        // android.R.id.content holds the inflated layout root as its child 0, and index counts
        // that root's direct children in layout order, so reordering the layout shifts every index
        // used below.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    /** Home, btnSpeechToText, then the Hindi button. */
    private ActivityController<SpeechToTextLanguageSupport> openSpeech() {
        ChooseLanguageForRecognition choose = open(home, R.id.btnSpeechToText, ChooseLanguageForRecognition.class);
        // Child 1 of the chooser layout is the Hindi button, whose intent must carry the language
        // tag hi-IN.
        child(choose, 1).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals("hi-IN", intent.getStringExtra("language"));
        // Child 5 must close the chooser so it does not stay under the speech screen.
        child(choose, 5).performClick();
        assertTrue(choose.isFinishing());
        // Returns the controller, not the activity, so tests can drive pause, stop and destroy.
        return Robolectric.buildActivity(SpeechToTextLanguageSupport.class, intent).setup();
    }

    private TextView result(Activity speech) {
        return speech.findViewById(R.id.txtResult);
    }

    private void recognize(Activity speech, String... hypotheses) {
        // Child 4 starts recording, which creates the recognizer that getLatestSpeechRecognizer
        // then returns.
        child(speech, 4).performClick();
        Bundle results = new Bundle();
        // Hypotheses keep their order in the results list, so the first is the one the screen
        // treats as best.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(hypotheses)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    @Test
    public void recordingListensInTheChosenLanguage() {
        ActivityController<SpeechToTextLanguageSupport> controller = openSpeech();
        SpeechToTextLanguageSupport speech = controller.get();
        child(speech, 4).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Intent asked = shadowOf(recognizer).getLastRecognizerIntent();
        // The language chosen earlier must pass through to the recognizer's intent as
        // EXTRA_LANGUAGE.
        assertEquals("hi-IN", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("Recording!", ShadowToast.getTextOfLatestToast());
        child(speech, 7).performClick();
        assertTrue(speech.isFinishing());
        // Destroying the screen through its lifecycle must also destroy the recognizer it created.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(recognizer).isDestroyed());
    }

    @Test
    public void bestResultShowsInTxtResult() {
        SpeechToTextLanguageSupport speech = openSpeech().get();
        recognize(speech, "hello world", "hello word");
        // Only the first hypothesis is shown, with a space added: "hello world" becomes "hello
        // world ".
        assertEquals("hello world ", result(speech).getText().toString());
    }

    @Test
    public void copyAndShareTheResultButNotAnEmptyOne() {
        SpeechToTextLanguageSupport speech = openSpeech().get();
        // Clears any starts left from opening the screen, so the null check below sees only what
        // these clicks start.
        shadowOf(speech).clearNextStartedActivities();
        child(speech, 5).performClick();
        assertEquals("Empty!", ShadowToast.getTextOfLatestToast());
        // Clears the latest toast, so the second "Empty!" must come from the share click, not from
        // the copy click.
        ShadowToast.reset();
        child(speech, 6).performClick();
        assertEquals("Empty!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(speech).getNextStartedActivity());

        recognize(speech, "good morning");
        child(speech, 5).performClick();
        ClipboardManager clipboard = (ClipboardManager) speech.getSystemService(Context.CLIPBOARD_SERVICE);
        // The added trailing space is copied to the clipboard too.
        assertEquals("good morning ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        child(speech, 6).performClick();
        // Share wraps an ACTION_SEND in a chooser, and the inner intent is read from EXTRA_INTENT.
        Intent chooser = shadowOf(speech).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("good morning ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Makes the active network connected or none, and broadcasts the change. */
    private void connect(Activity speech, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) speech.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected installs a connected Wi-Fi NetworkInfo, and not connected installs null, which
        // is the no-network case of ConnectivityReceiver.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        speech.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Running the main looper delivers the broadcast to any registered receiver before the
        // test reads the notice.
        shadowOf(speech.getMainLooper()).idle();
    }

    @Test
    public void connectionNoticeFollowsTheActiveNetwork() {
        ActivityController<SpeechToTextLanguageSupport> controller = openSpeech();
        SpeechToTextLanguageSupport speech = controller.get();
        View notice = speech.findViewById(R.id.txtIsConnected);
        connect(speech, false);
        // The notice is hidden with no network and shown once a network is connected.
        assertEquals(View.GONE, notice.getVisibility());
        connect(speech, true);
        assertEquals(View.VISIBLE, notice.getVisibility());
        controller.pause().stop();
        connect(speech, false);
        // After pause and stop, a disconnect no longer changes the notice, so the screen must have
        // stopped listening by then.
        assertEquals(View.VISIBLE, notice.getVisibility());
    }
}
