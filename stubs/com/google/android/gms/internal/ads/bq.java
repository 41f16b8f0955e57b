package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's flag set: ja, start-up off the calling thread, is off here. */
public final class bq {
    public static final or ja = new or(false);

    public static void a(Context context) {
    }
}
