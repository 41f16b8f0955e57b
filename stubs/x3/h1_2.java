package x3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the consent SDK's client. There is no consent server: a is set once an update has
 * allowed ads, and c runs the updates on the main thread.
 */
public final class h1_2 {
    public boolean a;
    public final Executor c = new Handler(Looper.getMainLooper())::post;
}
