package com.alpha.japanese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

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
        intent.setClassName(app, pm.resolveActivity(intent, 0).activityInfo.name);
        Activity activity = null;
        while (intent != null && intent.getComponent() != null) {
            System.out.println("Starting " + intent.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("The app lands on " + activity.getClass().getSimpleName());

        String service = pm.queryIntentServices(new Intent("android.view.InputMethod").setPackage(app.getPackageName()), 0).get(0).serviceInfo.name;
        sftbdjapanalpha keyboard = Robolectric.setupService(Class.forName(service).asSubclass(sftbdjapanalpha.class));
        EditText editText = new EditText(activity);
        activity.setContentView(editText);
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        InputMethod inputMethod = (InputMethod) keyboard.onCreateInputMethodInterface();
        inputMethod.attachToken(new Binder());
        inputMethod.startInput(editText.onCreateInputConnection(info), info);
        keyboard.showWindow(true);
        StringBuilder keys = new StringBuilder();
        for (Keyboard.Key key : keyboard.keyboardView.getKeyboard().getKeys()) keys.append(key.label).append(' ');
        System.out.println("The keyboard " + service + " shows: " + keys);
        keyboard.onKey(keyboard.keyboardView.getKeyboard().getKeys().get(0).codes[0], null);
        System.out.println("Its first key types: " + editText.getText());
    }
}
