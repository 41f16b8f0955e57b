/*
 * Links the consent step to the splash ad: a() checks adLoader.consentInfo.a() and, only when that
 * is true, passes the stored SplashAdHandler to adLoader.showAd. When it is false, this callback
 * does nothing more.
 */
package helpers;

import com.alpha.japanese.SplashAdHandler;
import com.alpha.japanese.SplashAdLoader;

import x3.g1_2;

/**
 * Told when the consent update succeeds. Once ads may be requested, it asks the loader for the
 * splash ad, which loads at most once.
 */
public final class ConsentCallback implements g1_2.a_2 {

    public final SplashAdLoader adLoader;
    public final SplashAdHandler listener;

    public ConsentCallback(SplashAdLoader adLoader, SplashAdHandler listener) {
        this.adLoader = adLoader;
        this.listener = listener;
    }

    @Override
    public final void a() {
        if (adLoader.consentInfo.a()) {
            adLoader.showAd(listener);
        }
    }
}
