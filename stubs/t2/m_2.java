package t2;

import android.util.Log;

/** Stand-in for the ads SDK's logger. */
public final class m_2 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
