/*
 * m passes a c_2 to the loaded ad's c and only then calls e; that c_2's l and g both call
 * startNextScreen, and so does the load failure j. Every outcome therefore leads the splash on to
 * its next screen.
 */
package helpers;

import com.alpha.japanese.splashjapanalpha;

import androidx.activity.result.c_2;

import i2.l_2;

/**
 * Shows the splash ad once it is loaded. The splash moves on with startNextScreen when the ad is
 * closed, when it fails to show, or when it fails to load.
 */
public final class SplashAdLoadCallback extends u2.b_2 {

    public final splashjapanalpha activity;

    public SplashAdLoadCallback(splashjapanalpha activity) {
        this.activity = activity;
    }

    @Override
    public final void m(Object loadedAd) {
        u2.a_2 interstitialAd = (u2.a_2) loadedAd;
        // Passed in before e is called, so the callbacks are in place before the ad is shown.
        interstitialAd.c(new c_2() {
            @Override
            public final void l() {
                activity.startNextScreen();
            }

            @Override
            public final void g() {
                activity.startNextScreen();
            }
        });
        interstitialAd.e(activity);
    }

    @Override
    public final void j(l_2 loadAdError) {
        activity.startNextScreen();
    }
}
