/*
 * Logs each callback from an interstitial ad that mainactivityjapanalpha attaches to every ad it
 * loads. The l override also sets the owner's interstitialAd field to null, so that ad is no
 * longer held.
 */
package com.alpha.japanese;

import android.util.Log;

import androidx.activity.result.c_2;

public final class MainInterstitialCallback extends c_2 {
     public MainInterstitialCallback(mainactivityjapanalpha activity) {
        this.owner = activity;
     }

    public final mainactivityjapanalpha owner;
    @Override
    public final void l() {
        owner.interstitialAd=null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void g() {
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void n() {
        Log.d("TAG", "The ad was shown.");
    }
}
