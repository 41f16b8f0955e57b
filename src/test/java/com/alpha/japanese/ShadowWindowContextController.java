/*
 * Shadows a hidden platform class by name; it takes effect only where Robolectric is told to use
 * this shadow.
 */
package com.alpha.japanese;

import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no window manager that attaches a window context to a display area, so the
 * input method service's window token is taken as it comes (robolectric.properties names this).
 */
@Implements(className = "android.window.WindowContextController", isInAndroidSdk = false)
public class ShadowWindowContextController {
    /**
     * The empty body attaches nothing and raises nothing, so the input method service can start
     * without a display area. isInAndroidSdk = false lets the shadow target a class the public SDK
     * does not expose.
     */
    @Implementation
    protected void attachToWindowToken(IBinder token) {
    }
}
