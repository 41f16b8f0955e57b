package helpers;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the native ad: a plain placeholder in the container, no ad network. */
public final class NativeAdLoader {
    public static void load(Activity activity, FrameLayout container, String adUnitId) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        container.addView(placeholder);
    }
}
