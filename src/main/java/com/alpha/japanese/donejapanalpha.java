/*
 * Last setup screen, with a shaking Done button. On a click it checks whether mobile or Wi-Fi is
 * connected or connecting. If so, it starts an interstitial load handled by
 * DoneInterstitialCallback and shows a loading dialog that cannot be cancelled. If not, it goes
 * straight to the main screen. goToMain is public and static and adDialog is public, so code
 * holding this activity can reach both. Back closes the whole task.
 */
package com.alpha.japanese;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.alpha.japanese.keyboard.app.R;

import helpers.DoneInterstitialCallback;

import g.d_2;

import i2.f;

public class donejapanalpha extends d_2 {

    public androidx.appcompat.app.b_2 adDialog;

    /**
     * Finishing right after startActivity removes this screen from the back stack, so back from
     * the main screen does not return here.
     */
    public static void goToMain(donejapanalpha activity) {
        Intent intent = new Intent(activity, mainactivityjapanalpha.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.japanalpha_done);

        Button button = findViewById(R.id.done);
        Animation animShake = AnimationUtils.loadAnimation(this, R.anim.shakeanimation);
        button.setAnimation(animShake);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The flag is set to true before the checks. If the nested tests fall through
                // without an exception, a network counts as found.
                boolean isNetworkAvailable = false;
                try {
                    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                    isNetworkAvailable = true;
                    // Only the innermost block clears the flag, and it is reached only when mobile
                    // is neither connected nor connecting and Wi-Fi is neither connecting nor
                    // connected. For example, Wi-Fi CONNECTED fails the fourth test and leaves the
                    // flag true.
                    if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED)
                        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTING)
                            if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTING)
                                if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED)
                                {
                                    if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.DISCONNECTED))
                                    {
                                        cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                                    }
                                    isNetworkAvailable = false;
                                }
                }
                catch (Exception ex)
                {
                    // Any exception counts as offline. This includes the one raised when
                    // getNetworkInfo returns null for a network type the device lacks.
                    ex.printStackTrace();
                    isNetworkAvailable = false;
                }

                if (isNetworkAvailable) {
                    // The ad load and the loading dialog start together. The dialog is kept in
                    // adDialog and cannot be closed with back or an outside tap.
                    f adRequest = new f(new f.a_2());
                    u2.a_2.b(donejapanalpha.this,
                            donejapanalpha.this.getResources().getString(R.string.admob_interstitial_ad_id),
                            adRequest, new DoneInterstitialCallback(donejapanalpha.this));

                    androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(donejapanalpha.this);
                    ViewGroup content = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(donejapanalpha.this).inflate(R.layout.customview, content, false);
                    builder.a.i = dialogView;
                    adDialog = builder.a();
                    adDialog.setCancelable(false);
                    // Dims the activity behind the dialog to 70 percent.
                    adDialog.getWindow().setDimAmount(0.7f);
                    adDialog.show();
                } else {
                    // Without a network, no ad request is made and no dialog is shown.
                    donejapanalpha.goToMain(donejapanalpha.this);
                }
            }
        });
    }


    @Override
    public final void onBackPressed() {
        // finishAffinity closes this activity and those below it in its task, so back leaves the
        // app instead of reopening an earlier setup screen.
        finishAffinity();
    }
}
