package g;

import android.app.Activity;

/** Stand-in for the AppCompat base activity of the setup screens: hands on to Activity. */
public class d_2 extends Activity {
}
