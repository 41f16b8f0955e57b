package i2;

/** Stand-in for the ads SDK's load error: b code, c message, d domain. */
public final class l_2 {
    public final int b;
    public final Object c;
    public final Object d;

    public l_2(int code, String message, String domain) {
        this.b = code;
        this.c = message;
        this.d = domain;
    }
}
