package p2;

import com.google.android.gms.internal.ads.or;

/** Stand-in for the ads SDK's flag store: a(flag) reads a flag's value. */
public final class u_2 {
    public static final u_2 d = new u_2();
    public final u_2 c = this;

    public final Object a(or flag) {
        return flag.d();
    }
}
