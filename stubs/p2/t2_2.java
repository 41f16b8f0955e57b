package p2;

import android.content.Context;

/** Stand-in for the ads SDK's start-up task: finishes start-up where an executor runs it. */
public class t2_2 implements Runnable {
    public final w2_2 a;
    public final Context b;

    public t2_2(w2_2 manager, Context context) {
        this.a = manager;
        this.b = context;
    }

    @Override
    public final void run() {
        a.e(b);
    }
}
