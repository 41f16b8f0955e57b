package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK flag; a and b, the background start-up paths, are off here. */
public final class or {
    public static final or a = new or(false), b = new or(false);

    private final Boolean value;

    public or(boolean value) {
        this.value = value;
    }

    public final Object d() {
        return value;
    }
}
