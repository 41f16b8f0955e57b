/*
 * Checks how each setup screen routes, building it under Robolectric after faking the network and
 * input-method state it reads. network and keyboards write that state into the shadow connectivity
 * and input method managers and into secure settings, and they must run before the activity is
 * built, because the screens read the state as they start. next reads and consumes one started
 * intent at a time, so calling it twice in a row checks that an activity sent exactly one intent.
 */
package com.alpha.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.alpha.japanese.keyboard.app.R;

import helpers.DoneInterstitialCallback;

import i2.l_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SetupFlowTest {
    static final Context app = RuntimeEnvironment.getApplication();

    /** Mobile and Wi-Fi both down, or mobile up. */
    static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // TYPE_MOBILE is 0, so with up true the mobile entry is CONNECTED and the Wi-Fi entry
            // stays DISCONNECTED; with up false both are down.
            NetworkInfo.State state = up && type == 0 ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
            // The arguments are the detailed state (none), the type, subtype 0, available true and
            // the connection state, which the shadow then reports for that type.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
        }
    }

    /** Enables another keyboard and, when asked, this one (from its manifest entry); sets the default. */
    static void keyboards(boolean oursEnabled, boolean oursDefault) throws Exception {
        List<InputMethodInfo> enabled = new ArrayList<>();
        // The other keyboard always comes first, so index 0 is it and index 1, when present, is
        // this app's.
        enabled.add(new InputMethodInfo("com.example.other", "com.example.other.Ime", "Other", null));
        // This app's entry is built from its manifest service that answers the input-method
        // interface, with meta-data so the method's settings can be read; get(0) throws if no such
        // service is declared.
        if (oursEnabled) enabled.add(new InputMethodInfo(app, app.getPackageManager().queryIntentServices(
                new Intent(InputMethod.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0)));
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(enabled);
        // getId gives the package/class form that default_input_method holds. oursDefault true
        // with oursEnabled false would make get(1) go out of range; the tests only pass (true,
        // true) for that case.
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", enabled.get(oursDefault ? 1 : 0).getId());
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An explicit intent becomes its target class name, an action-only intent becomes its
        // action, and null means nothing more was started.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void splashOfflineRoutesByKeyboardState() throws Exception {
        network(false);
        // Offline and not enabled: the splash routes at once during setup, straight to the
        // enable-keyboard screen.
        keyboards(false, false);
        splashjapanalpha splash = Robolectric.buildActivity(splashjapanalpha.class).setup().get();
        assertEquals(grantpermissionjapanalpha.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        // Enabled but not the default: the choose-keyboard screen comes next instead.
        keyboards(true, false);
        splash = Robolectric.buildActivity(splashjapanalpha.class).setup().get();
        assertEquals(selectkeyboardjapanalpha.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        // Enabled and the default, listed after another keyboard: the main screen opens once
        keyboards(true, true);
        splash = Robolectric.buildActivity(splashjapanalpha.class).setup().get();
        assertEquals(mainactivityjapanalpha.class.getName(), next(splash));
        assertNull(next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOnlineShowsTheAdOnceThenRoutes() throws Exception {
        network(true);
        keyboards(false, false);
        // Only create() has run, so the online splash has not routed yet; the later lifecycle
        // steps and posted work decide it.
        ActivityController<splashjapanalpha> controller = Robolectric.buildActivity(splashjapanalpha.class).create();
        assertNull(next(controller.get()));
        controller.start().resume().visible();
        // Idling runs what start-up posted to the main thread, after which the splash has routed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(grantpermissionjapanalpha.class.getName(), next(controller.get()));
        // A second null shows the route was sent once, not once per lifecycle step or ad event.
        assertNull(next(controller.get()));
    }

    @Test
    public void grantPermissionOpensSettingsAndMovesOnOnceEnabled() throws Exception {
        keyboards(false, false);
        ActivityController<grantpermissionjapanalpha> controller = Robolectric.buildActivity(grantpermissionjapanalpha.class).setup();
        grantpermissionjapanalpha activity = controller.get();
        // The ad container holds exactly one view after setup, so the ad is placed once.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.ad_view_container1)).getChildCount());
        activity.findViewById(R.id.buttonGrantPermission).performClick();
        // The settings intent names only an action, so next returns the action itself.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(activity));
        // The screen stays open while the user is in settings, so it can check again on return.
        assertFalse(activity.isFinishing());

        keyboards(true, false);
        // Pausing and resuming plays the return from settings; the activity checks again on resume
        // and now finds the keyboard enabled, so it moves on and finishes.
        controller.pause().resume();
        assertEquals(selectkeyboardjapanalpha.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectKeyboardWaitsForTheDefault() throws Exception {
        keyboards(true, false);
        ActivityController<selectkeyboardjapanalpha> controller = Robolectric.buildActivity(selectkeyboardjapanalpha.class).setup();
        selectkeyboardjapanalpha activity = controller.get();
        activity.findViewById(R.id.buttonChooseKeyboard).performClick();
        // While this keyboard is not the default, the click starts no activity and the screen
        // waits.
        assertNull(next(activity));

        keyboards(true, true);
        // Gaining window focus makes the screen check again; with this keyboard now the default it
        // moves on.
        controller.windowFocusChanged(true);
        assertEquals(donejapanalpha.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        // Already the default when built, the screen moves on during setup without a click.
        activity = Robolectric.buildActivity(selectkeyboardjapanalpha.class).setup().get();
        assertEquals(donejapanalpha.class.getName(), next(activity));

        keyboards(false, false);
        activity = Robolectric.buildActivity(selectkeyboardjapanalpha.class).setup().get();
        // With nothing enabled, back still finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneGoesToTheMainScreenAfterTheAd() {
        network(false);
        donejapanalpha activity = Robolectric.buildActivity(donejapanalpha.class).setup().get();
        // Offline, the click goes straight to the main screen with no dialog.
        activity.findViewById(R.id.done).performClick();
        assertEquals(mainactivityjapanalpha.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        network(true);
        activity = Robolectric.buildActivity(donejapanalpha.class).setup().get();
        activity.findViewById(R.id.done).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Online, the click shows a dialog that back cannot cancel, and routing waits until the ad
        // has been handled.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(next(activity));
        // Idling delivers the posted ad load; the dialog must then be closed and the main screen
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(mainactivityjapanalpha.class.getName(), next(activity));

        activity = Robolectric.buildActivity(donejapanalpha.class).setup().get();
        activity.findViewById(R.id.done).performClick();
        // Here a failed load is delivered by hand before the looper is idled. It must also close
        // the dialog and still reach the main screen.
        new DoneInterstitialCallback(activity).j(new l_2(3, "No fill", "test"));
        assertFalse(activity.adDialog.isShowing());
        assertEquals(mainactivityjapanalpha.class.getName(), next(activity));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
