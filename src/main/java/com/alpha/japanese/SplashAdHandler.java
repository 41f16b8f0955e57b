/*
 * Holds the splash activity in a final field, so that SplashAdLoader can reach that screen through
 * this listener.
 */
package com.alpha.japanese;

/**
 * Hands the splash activity to SplashAdLoader, which loads and shows the splash ad for it.
 */
public final class SplashAdHandler implements SplashAdLoader.SplashAdShowListener {

    public final splashjapanalpha splashActivity;

    public SplashAdHandler(splashjapanalpha activity) {
        this.splashActivity = activity;
    }
}
