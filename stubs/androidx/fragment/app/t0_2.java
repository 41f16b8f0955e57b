package androidx.fragment.app;

import android.util.Log;

/** Stand-in for the consent update's failure listener: logs the error. */
public final class t0_2 implements x3.g1_2.b_2 {
    @Override
    public final void b(Object formError) {
        Log.w("Consent", String.valueOf(formError));
    }
}
