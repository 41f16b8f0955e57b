/*
 * Keeps the activity only to start the intent from it. The intent names only a system action and
 * no component, so the platform decides which settings screen opens.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system's input method settings, where the user enables this keyboard.
 */
public final class GrantPermissionClickListener implements View.OnClickListener {

    public final Activity activity;

    public GrantPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
    }
}
