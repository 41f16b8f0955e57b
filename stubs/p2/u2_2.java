package p2;

import android.content.Context;

/** Stand-in for the ads SDK's other start-up task: the same work as t2_2. */
public final class u2_2 extends t2_2 {
    public u2_2(w2_2 manager, Context context) {
        super(manager, context);
    }
}
