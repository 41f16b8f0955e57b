/*
 * m and j both dismiss adDialog first and end with goToMain. Only m has an ad: it casts the ad to
 * u2.a_2 and calls its e with the activity between those two steps.
 */
package helpers;

import com.alpha.japanese.donejapanalpha;

import i2.l_2;

/**
 * Closes the done screen's loading dialog, shows the ad when one loaded, then goes to the main
 * screen either way.
 */
public final class DoneInterstitialCallback extends u2.b_2 {

    public final donejapanalpha activity;

    public DoneInterstitialCallback(donejapanalpha activity) {
        this.activity = activity;
    }

    @Override
    public final void m(Object loadedAd) {
        activity.adDialog.dismiss();
        ((u2.a_2) loadedAd).e(activity);
        donejapanalpha.goToMain(activity);
    }

    @Override
    public final void j(l_2 loadAdError) {
        activity.adDialog.dismiss();
        donejapanalpha.goToMain(activity);
    }
}
