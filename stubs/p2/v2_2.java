package p2;

/** Stand-in for the ads SDK's start-up status listener, handed to its client. */
public final class v2_2 {
    public final w2_2 a;

    public v2_2(w2_2 manager) {
        this.a = manager;
    }
}
