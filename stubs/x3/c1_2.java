package x3;

/** Stand-in for the consent SDK's consent information: a() tells whether ads may be requested. */
public final class c1_2 {
    public final h1_2 b = new h1_2();
    public final Object c = new Object();
    /** Set while a consent update has been asked for. */
    public boolean d;

    public final boolean a() {
        return b.a;
    }
}
