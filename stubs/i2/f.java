package i2;

/** Stand-in for the ads SDK's ad request, built from f.a_2. */
public final class f {
    public f(a_2 builder) {
    }

    public static final class a_2 {
    }
}
