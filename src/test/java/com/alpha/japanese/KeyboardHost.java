/*
 * Builds a focused EditText in an activity, finds the app's input method service in the manifest,
 * and binds it the way the system does: token, input start, shown window. Tests then tap keys
 * through touch events on keyboardView and read the editor's text. Every step runs the main looper
 * idle, so posted work has finished before any assert.
 */
package com.alpha.japanese;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * Test helper: the manifest's input method service bound to an editor of an activity and shown,
 * as the system binds a keyboard.
 */
final class KeyboardHost {
    final Activity activity;
    final EditText editText;
    final sftbdjapanalpha service;
    final InputMethod inputMethod;

    KeyboardHost(Activity activity, int inputType, int imeOptions) throws ClassNotFoundException {
        this.activity = activity;
        editText = new EditText(activity);
        editText.setInputType(inputType);
        editText.setImeOptions(imeOptions);
        activity.setContentView(editText);
        editText.requestFocus();
        Context app = activity.getApplicationContext();
        // The first service in this package that answers InputMethod.SERVICE_INTERFACE; it must
        // extend sftbdjapanalpha, or asSubclass throws.
        String name = app.getPackageManager().queryIntentServices(
                new Intent(InputMethod.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).get(0).serviceInfo.name;
        service = Robolectric.setupService(Class.forName(name).asSubclass(sftbdjapanalpha.class));
        inputMethod = (InputMethod) service.onCreateInputMethodInterface();
        // attachToken is called once, before any input start.
        inputMethod.attachToken(new Binder());
        startInput();
        // Shows the keyboard, as the system does after an input start, and then lets posted work
        // run.
        service.showWindow(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The keyboard's window takes no focus from the editor's, which gets the keys it sends
        ((ShadowViewRootImpl) Shadow.extract(editText.getViewRootImpl())).callWindowFocusChanged(true);
    }

    KeyboardHost(int inputType, int imeOptions) throws ClassNotFoundException {
        // Convenience constructor that uses a new plain activity.
        this(Robolectric.buildActivity(Activity.class).setup().get(), inputType, imeOptions);
    }

    /** A new input start in the editor, as when it gains focus again. */
    void startInput() {
        // A fresh EditorInfo each time; onCreateInputConnection fills it from the editor's input
        // type and IME options.
        EditorInfo info = new EditorInfo();
        inputMethod.startInput(editText.onCreateInputConnection(info), info);
    }

    /** Touches the key with this code on the page shown; fails when the page has none. */
    void tap(int... codes) {
        for (int code : codes) {
            Keyboard.Key key = key(code);
            if (key == null) fail("no key " + code + " on this page");
            // Key coordinates are relative to the keyboard, so the view's padding is added to hit
            // the key's centre: a key at x 0, 100 wide, with 10 px padding is touched at x 60.
            float x = key.x + key.width / 2f + service.keyboardView.getPaddingLeft();
            float y = key.y + key.height / 2f + service.keyboardView.getPaddingTop();
            long now = SystemClock.uptimeMillis();
            // Down and up at the same point and time make a plain tap, not a long press or a
            // slide.
            service.keyboardView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            service.keyboardView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            // Lets the key's posted work finish before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    Keyboard.Key key(int code) {
        for (Keyboard.Key key : service.keyboardView.getKeyboard().getKeys()) {
            // Matches the primary code only, and the first matching key is used.
            if (key.codes[0] == code) return key;
        }
        return null;
    }

    String text() {
        // Idles first so that commits still queued reach the editor.
        shadowOf(Looper.getMainLooper()).idle();
        return editText.getText().toString();
    }
}
