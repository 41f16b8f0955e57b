package x3;

import android.app.Activity;

import f5.d_2;

/**
 * Stand-in for the consent SDK's update request: with no consent server, the update finishes with
 * ads allowed and tells the success listener (b_2.b, the failure listener, is never reached).
 */
public final class g1_2 implements Runnable {
    public final h1_2 client;
    public final a_2 success;
    public final b_2 failure;

    /**
     * activity and params are ignored here; the consent SDK's update request uses both.
     */
    public g1_2(h1_2 client, Activity activity, d_2 params, a_2 success, b_2 failure) {
        this.client = client;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public final void run() {
        client.a = true;
        success.a();
    }

    public interface a_2 {
        void a();
    }

    public interface b_2 {
        void b(Object formError);
    }
}
