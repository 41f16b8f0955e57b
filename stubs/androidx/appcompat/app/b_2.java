package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** Stand-in for the AppCompat alert dialog and its builder: hands on to AlertDialog. */
public class b_2 extends AlertDialog {
    b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Params a = new Params();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /**
         * Only the view reaches the dialog here; AppCompat's builder applies all its params.
         */
        public final b_2 a() {
            b_2 dialog = new b_2(context);
            dialog.setView(a.i);
            return dialog;
        }

        public static final class Params {
            public View i;
        }
    }
}
