/*
 * Setup screen that asks the user to enable the keyboard. It loads a native ad into the container
 * and starts a bounce animation on the button. Button clicks are handled by
 * GrantPermissionClickListener. Each time the activity resumes, including its first display after
 * onCreate, it checks the enabled input methods for this package. If one is found, it opens
 * keyboard selection and finishes itself.
 */
package com.alpha.japanese;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alpha.japanese.keyboard.app.R;

import helpers.GrantPermissionClickListener;
import helpers.NativeAdLoader;

import g.d_2;

import java.util.List;

public class grantpermissionjapanalpha extends d_2 {

    public FrameLayout adContainer;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.japanalpha_grantpermission);
        adContainer = findViewById(R.id.ad_view_container1);
        NativeAdLoader.load(this, adContainer, getResources().getString(R.string.admob_native_adv));

        Button button = findViewById(R.id.buttonGrantPermission);

        Animation animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        button.startAnimation(animBounce);
        findViewById(R.id.buttonGrantPermission)
                .setOnClickListener(new GrantPermissionClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> ims = imm.getEnabledInputMethodList();
        // The match is a substring search of the whole list's string form for the package name. An
        // empty list, or one without this package, leaves the user on this screen until a later
        // resume.
        if (ims.toString().contains(getPackageName())) {
            startActivity(new Intent(this, selectkeyboardjapanalpha.class));
            finish();
        }
    }
}
