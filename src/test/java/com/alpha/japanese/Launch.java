/*
 * Follows the app's start-up chain as a real launch would. It finds the launcher activity through
 * the package manager, runs each activity through Robolectric's full lifecycle and drains the main
 * looper. It then follows whichever activity that one started, until an intent without a
 * component, or no intent at all, ends the chain. The last activity reached hosts KeyboardHost;
 * its key labels are printed and its first key is tapped. Nothing is asserted, so the printed
 * lines are the only output.
 */
package com.alpha.japanese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as Android does: the manifest's launcher
 * activity, then each screen it opens; then the manifest's input method bound to an editor.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity gives null when the manifest declares no launcher activity, and the
        // dereference then throws. setPackage keeps the lookup to this app's own entries.
        intent.setClassName(app, pm.resolveActivity(intent, 0).activityInfo.name);
        Activity activity = null;
        // An intent that names only an action, such as a settings screen, has no component and
        // ends the walk, as does an activity that starts nothing.
        while (intent != null && intent.getComponent() != null) {
            System.out.println("Starting " + intent.getComponent().getShortClassName());
            // setup() drives create, start, post-create, resume and visible. The class is loaded
            // by name because the chain is only known at run time.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Work an activity posts to the main thread runs only when the paused looper is idled;
            // without this, a delayed move to the next screen would not have been sent yet.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity also takes the intent off the shadow's queue, so each intent
            // is followed once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // activity cannot be null here, because the launcher intent's component set above makes
        // the loop run at least once.
        System.out.println("The app lands on " + activity.getClass().getSimpleName());

        KeyboardHost keyboard = new KeyboardHost(activity, InputType.TYPE_CLASS_TEXT, 0);
        StringBuilder keys = new StringBuilder();
        // Keys drawn with an icon have no label, so they print as a placeholder.
        for (Keyboard.Key key : keyboard.service.keyboardView.getKeyboard().getKeys()) keys.append(key.label != null ? key.label : "(icon)").append(' ');
        System.out.println("The keyboard " + keyboard.service.getClass().getName() + " shows: " + keys);
        // codes[0] is the key's primary code, the one a tap sends.
        keyboard.tap(keyboard.service.keyboardView.getKeyboard().getKeys().get(0).codes[0]);
        System.out.println("Its first key types: " + keyboard.text());
    }
}
