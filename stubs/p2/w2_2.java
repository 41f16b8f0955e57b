package p2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.rz;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's start-up manager (no ad network here). The caller takes the locks and
 * flags; e(Context) finishes start-up and tells the queued listeners.
 */
public final class w2_2 {
    private static final w2_2 INSTANCE = new w2_2();

    public final Object a = new Object();
    public final List<n2.b_2> b = new ArrayList<>();
    /** c: start-up under way; d: start-up finished. */
    public boolean c, d;
    public final Object e = new Object();
    public Client f;
    public final Object g = new Object();

    public static w2_2 c() {
        return INSTANCE;
    }

    /** Opens the client that the start-up settings go to. */
    public final void a(Context context) {
        if (f == null) f = new Client();
    }

    public final void b() {
    }

    public final void e(Context context) {
        List<n2.b_2> listeners;
        synchronized (a) {
            c = false;
            d = true;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (n2.b_2 listener : listeners) listener.a();
    }

    /** The start-up client; a real one may fail across processes. */
    public static final class Client {
        public void o1(v2_2 listener) throws RemoteException {
        }

        public void s1(rz adapter) throws RemoteException {
        }
    }
}
