package u2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

import i2.f;

/**
 * Stand-in for the ads SDK's interstitial ad. There is no ad network: every load hands the
 * callback a blank ad on the main thread, and showing it reports shown, then dismissed.
 */
public class a_2 {
    private c_2 callback;

    /**
     * adUnitId and request are ignored here; the ads SDK's load sends them and can fail.
     */
    public static void b(Context context, String adUnitId, f request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                loadCallback.m(new a_2());
            }
        });
    }

    public final void c(c_2 fullScreenCallback) {
        this.callback = fullScreenCallback;
    }

    /** Shows the ad over the activity. */
    public final void e(Activity activity) {
        if (callback != null) {
            callback.n();
            callback.g();
        }
    }
}
