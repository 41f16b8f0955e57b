package u2;

import i2.l_2;

/** Stand-in for the ads SDK's interstitial load callback: m(ad) loaded, j(error) failed. */
public abstract class b_2 {
    public abstract void m(Object ad);

    public abstract void j(l_2 error);
}
