/*
 * Runs the home activity's cards and the settings and themes screens under Robolectric. It checks
 * which activity each card starts and that settings and theme choices reach a running keyboard
 * service. Cards that wait for an ad start their screen from a background thread through
 * runOnUiThread, so tapCard keeps running the main looper until an activity has started.
 */
package com.alpha.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.GridView;

import com.alpha.japanese.keyboard.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Taps a card and returns the screen it opens, letting a loading thread finish first. */
    static Intent tapCard(mainactivityjapanalpha home, int card) throws InterruptedException {
        home.findViewById(card).performClick();
        Intent intent = null;
        // At most 200 rounds of 25 ms, about five seconds, which covers SettingsThread's longest
        // wait of 50 × 100 ms.
        for (int i = 0; i < 200 && intent == null; i++) {
            // Runs work posted to the UI thread, including the Runnable that SettingsThread posts.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each call sees only new
            // starts.
            intent = shadowOf(home).getNextStartedActivity();
            if (intent == null) Thread.sleep(25);
        }
        // Null when nothing started within the wait.
        return intent;
    }

    @Test
    public void settingsCardOpensSettingsAtOnceOfflineAndAfterTheAdOnline() throws Exception {
        // After network(false), the tap opens settings at once on the calling thread.
        SetupFlowTest.network(false);
        mainactivityjapanalpha home = Robolectric.buildActivity(mainactivityjapanalpha.class).setup().get();
        home.findViewById(R.id.setting).performClick();
        assertEquals(prfatyjapanalpha.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // No loading dialog was ever created on that path.
        assertNull(home.dialog);

        SetupFlowTest.network(true);
        // After network(true), the tap goes through SettingsThread, so tapCard has to wait.
        assertEquals(prfatyjapanalpha.class.getName(), tapCard(home, R.id.setting).getComponent().getClassName());
        // The UI step has closed the loading dialog.
        assertTrue(shadowOf(home.dialog).hasBeenDismissed());
        // An ad finished loading within the wait.
        assertNotNull(home.interstitialAd);
    }

    @Test
    public void themeCardOpensThemesAfterTheAd() throws Exception {
        SetupFlowTest.network(true);
        mainactivityjapanalpha home = Robolectric.buildActivity(mainactivityjapanalpha.class).setup().get();
        // The theme card uses ThemeThread, so it also waits and closes the dialog.
        assertEquals(themesjapanalpha.class.getName(), tapCard(home, R.id.theme).getComponent().getClassName());
        assertTrue(shadowOf(home.dialog).hasBeenDismissed());
    }

    @Test
    public void otherCardsSendTheirIntents() throws Exception {
        mainactivityjapanalpha home = Robolectric.buildActivity(mainactivityjapanalpha.class).setup().get();
        // The store link is built from the package name; both the share text and the rate intent
        // use it.
        String store = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        // The privacy card sends a view intent.
        assertEquals(Intent.ACTION_VIEW, tapCard(home, R.id.privacy).getAction());
        // Share and feedback are wrapped the way Intent.createChooser wraps intents, with the real
        // intent in EXTRA_INTENT.
        Intent share = tapCard(home, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        Intent feedback = tapCard(home, R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        // The feedback intent carries its recipient as the first EXTRA_EMAIL entry.
        assertEquals("feedback@mail.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(store, tapCard(home, R.id.rate).getDataString());
        // Back finishes the home activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsScreenShowsAndSavesWhatTheKeyboardReads() throws Exception {
        prfatyjapanalpha settings = Robolectric.buildActivity(prfatyjapanalpha.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        // The five keys the keyboard reads, with the defaults the preference screen gives them:
        // key preview and prediction are on, the rest off.
        String[] keys = {"prefVibrate", "prefSound", "prefKeyPreview", "prefAutoComplate", "prefPrediction"};
        boolean[] defaults = {false, false, true, false, true};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], defaults[i], ((CheckBoxPreference) fragment.findPreference(keys[i])).isChecked());
        }

        // The service is built before the changes, so the asserts below show that it follows
        // preference changes while it runs.
        KeyboardHost k = new KeyboardHost(InputType.TYPE_CLASS_TEXT, 0);
        ((CheckBoxPreference) fragment.findPreference("prefKeyPreview")).setChecked(false);
        ((CheckBoxPreference) fragment.findPreference("prefAutoComplate")).setChecked(true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // setChecked writes through to the default shared preferences.
        assertFalse(prefs.getBoolean("prefKeyPreview", true));
        assertFalse(k.service.keyPreviewEnabled);
        assertTrue(k.service.autoCompleteEnabled);
    }

    @Test
    public void themesScreenStoresThePickedThemeThatTheKeyboardShows() throws Exception {
        themesjapanalpha themes = Robolectric.buildActivity(themesjapanalpha.class).setup().get();
        GridView grid = themes.findViewById(R.id.themes);
        assertEquals(30, grid.getAdapter().getCount());
        // The fifth cell, which is stored as 4.
        grid.performItemClick(null, 4, 4);
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(themes).getInt("theme", 0));
        assertTrue(themes.isFinishing());

        // A new service reads theme 4 and shows backtheme5, the index plus one.
        KeyboardHost k = new KeyboardHost(InputType.TYPE_CLASS_TEXT, 0);
        assertEquals(R.drawable.backtheme5, shadowOf(k.service.keyboardView.getBackground()).getCreatedFromResId());
    }
}
