/*
 * Empty listener that splashjapanalpha registers with the ads settings manager. Its a() does
 * nothing.
 */
package com.alpha.japanese;

public final class SplashInitListener implements n2.b_2 {
    @Override
    public final void a() {
    }
}
