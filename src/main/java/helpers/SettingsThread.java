/*
 * Runs off the UI thread so the wait does not block the UI. It polls the main activity's
 * interstitialAd field, which is set elsewhere when the load finishes. Subclasses choose the
 * target screen through the protected constructor; the public constructor uses prfatyjapanalpha.
 */
package helpers;

import android.content.Intent;

import com.alpha.japanese.mainactivityjapanalpha;
import com.alpha.japanese.prfatyjapanalpha;

/**
 * Waits, with the loading dialog up, for the interstitial that the settings card asked for; then
 * on the UI thread closes the dialog, shows the ad if one loaded and opens the settings screen.
 */
public class SettingsThread extends Thread {

    public final mainactivityjapanalpha activity;
    public final Class<?> screen;

    public SettingsThread(mainactivityjapanalpha activity) {
        this(activity, prfatyjapanalpha.class);
    }

    protected SettingsThread(mainactivityjapanalpha activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Up to five seconds for the load callback, which runs on the UI thread
        for (int i = 0; i < 50 && activity.interstitialAd == null; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; the UI step still runs, with or without an ad.
                break;
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The activity's dialog must already exist when this runs; it is closed before the
                // ad and the screen.
                activity.dialog.dismiss();
                // The field is read again on the UI thread, so an ad that arrived after the last
                // poll is still used.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.e(activity);
                }
                Intent intent = new Intent(activity, screen);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }
}
