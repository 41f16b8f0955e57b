/*
 * Second setup screen. It loads a native ad and bounces a button whose clicks go to
 * KeyboardChooseClickListener. Once this package's keyboard is both enabled and the default input
 * method, it opens the done screen and finishes. The check runs at the end of onCreate and on
 * every window focus change, so it repeats when focus returns after something covering the window
 * closes. The isFinishing guard stops a second launch of the done screen after finish() has
 * already been called.
 */
package com.alpha.japanese;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alpha.japanese.keyboard.app.R;

import helpers.KeyboardChooseClickListener;
import helpers.NativeAdLoader;

import g.d_2;

import java.util.List;

public class selectkeyboardjapanalpha extends d_2
{
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.japanalpha_selectkeyboard);
        adContainer = findViewById(R.id.ad_view_container1);
        NativeAdLoader.load(this, adContainer, getResources().getString(R.string.admob_native_adv));
        Button button = findViewById(R.id.buttonChooseKeyboard);
        Animation animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        button.startAnimation(animBounce);
        (findViewById(R.id.buttonChooseKeyboard)).setOnClickListener(new KeyboardChooseClickListener(this));
        checkKeyboardEnabled();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus)
    {
         if (!isFinishing()) checkKeyboardEnabled();
    }


        @Override
        public final void onBackPressed() {
        // Back only finishes this screen, unlike the done and main screens, which close the task.
        finish();
    }

    public final void checkKeyboardEnabled() {

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledMethods = imm.getEnabledInputMethodList();
          // Both tests are substring matches on the package name. The secure setting
          // default_input_method holds the id of the current default input method.
          if (enabledMethods.toString().contains(this.getPackageName()) && (Settings.Secure.getString(getContentResolver(), "default_input_method")).contains(this.getPackageName()))
            {
                Intent intent = new Intent(this, donejapanalpha.class);
                startActivity(intent);
                finish();
            }

    }

}
