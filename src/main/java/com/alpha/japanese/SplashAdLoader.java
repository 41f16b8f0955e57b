/*
 * Runs the splash screen's ad step. requestConsentAndLoad submits a consent request built from
 * adConfig and the activity. If consentInfo.a() is already true, it then calls showAd. showAd
 * loads the splash interstitial with a SplashAdLoadCallback bound to the splash activity. adConfig
 * has no default and is read when the request is built, so callers must assign it before
 * requestConsentAndLoad. adStarted is shared by every showAd call on one loader, and it lets at
 * most one of them start a load.
 */
package com.alpha.japanese;

import android.app.Activity;

import androidx.fragment.app.t0_2;

import com.alpha.japanese.keyboard.app.R;

import helpers.ConsentCallback;
import helpers.SplashAdLoadCallback;

import f5.d_2;

import i2.f;

import java.util.concurrent.atomic.AtomicBoolean;

import x3.c1_2;
import x3.g1_2;
import x3.h1_2;

public final class SplashAdLoader {

    public final Activity activity;
    public final c1_2 consentInfo;
    public final AtomicBoolean adStarted;
    public d_2 adConfig;

    public interface SplashAdShowListener {
    }

    public SplashAdLoader(Activity activity) {
        this.activity = activity;
        this.consentInfo = x3.a_2.a(activity).b();
        this.adStarted = new AtomicBoolean(false);
    }

    public final void showAd(SplashAdShowListener listener){

        // Only the first call loads the splash ad
        if (this.adStarted.getAndSet(true))
        return;
        // The listener must be a SplashAdHandler. Any other implementation throws
        // ClassCastException here.
        splashjapanalpha ourSplashActivity = ((SplashAdHandler) listener).splashActivity;
        f adRequest = new f(new f.a_2());
        u2.a_2.b(ourSplashActivity, ourSplashActivity.getResources().getString(R.string.admob_splash_interstitial), adRequest, new SplashAdLoadCallback(ourSplashActivity));

    }

    public final void requestConsentAndLoad(SplashAdHandler listener) {
        ConsentCallback consentCallback=new ConsentCallback(this,listener);

        t0_2 consentFailureListener = new t0_2();


            // Flag d is set while holding consentInfo.c as a lock, before the request object is
            // built.
            synchronized (consentInfo.c) {
             consentInfo.d = true;
            }

        h1_2 consentClient = consentInfo.b;
        g1_2 consentRequest =new g1_2(consentClient,activity, adConfig,consentCallback, consentFailureListener);
        consentClient.c.execute(consentRequest);

        // When this check passes, the load starts at once. A later showAd call on the same loader
        // returns early because adStarted is already true.
        if(consentInfo.a())
        {
            showAd(listener);
        }
    }
}
