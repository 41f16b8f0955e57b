package androidx.activity.result;

/**
 * Stand-in for the ads SDK's full-screen callback: l() failed to show, g() dismissed, n() shown.
 */
public abstract class c_2 {
    public void l() {
    }

    public void g() {
    }

    public void n() {
    }
}
