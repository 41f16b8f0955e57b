package x3;

import android.content.Context;

/** Stand-in for the consent SDK's entry point: a(context).b() gives the consent information. */
public final class a_2 {
    public static a_2 a(Context context) {
        return new a_2();
    }

    public final c1_2 b() {
        return new c1_2();
    }
}
