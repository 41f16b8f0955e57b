package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's mediation adapter list, handed to its client at start-up. */
public final class rz {
}
