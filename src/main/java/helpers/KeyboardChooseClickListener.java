/*
 * Gets the InputMethodManager from the activity and calls showInputMethodPicker on every click;
 * nothing here learns which input method the user picks.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the system's input method picker, where the user makes this keyboard the default.
 */
public final class KeyboardChooseClickListener implements View.OnClickListener {

    public final Activity activity;

    public KeyboardChooseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
    }
}
