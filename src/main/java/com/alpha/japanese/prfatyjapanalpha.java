/*
 * Preference screen that replaces the activity's content view with SettingsFragment. The fragment
 * builds its entries from the japanalpha_prf XML resource. PreferenceFragment saves these values
 * in the default shared preferences, the same store opened in onCreate.
 */
package com.alpha.japanese;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alpha.japanese.keyboard.app.R;

public class prfatyjapanalpha extends PreferenceActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();

        PreferenceManager.getDefaultSharedPreferences(this).edit();
    }

    /**
     * The class is public and static so the framework can recreate the fragment through its
     * no-argument constructor, for example after a configuration change.
     */
    @SuppressLint("validFragment")
    public static final class SettingsFragment extends PreferenceFragment
    {
        @Override
        @SuppressLint("NewApi")
        public final void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
                addPreferencesFromResource(R.xml.japanalpha_prf);
            Log.e("urdlg", "onCreate");
        }
    }
}
