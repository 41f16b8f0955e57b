/*
 * Home screen wiring six buttons. Settings and Themes each start an interstitial load first. When
 * online they then show a loading dialog and start SettingsThread or ThemeThread with this
 * activity. When offline they open the preference or theme screen directly. The other buttons open
 * the privacy page, share the store link, compose a feedback mail and open the store listing.
 * isNetworkConnected is static and is also called by the splash screen.
 */
package com.alpha.japanese;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.japanese.keyboard.app.R;

import helpers.SettingsThread;
import helpers.ThemeThread;

import i2.f;
import i2.l_2;

public class mainactivityjapanalpha extends Activity
{

    public androidx.appcompat.app.b_2 dialog;
    /**
     * Holds the most recently loaded interstitial. It is set to null when a load fails and in
     * MainInterstitialCallback.l.
     */
    public u2.a_2 interstitialAd;

    /**
     * Each call sends a fresh request, so repeated clicks can leave several loads in flight.
     * Whichever result arrives last decides interstitialAd.
     */
    public final void loadInterstitialAd() {
        f adRequest = new f(new f.a_2());
        u2.a_2.b(this,
                getResources().getString(R.string.admob_interstitial_ad_id),
                adRequest, new u2.b_2() {
                    @Override
                    public final void m(Object loadedAd) {
                        u2.a_2 interstitialAd = (u2.a_2) loadedAd;
                        mainactivityjapanalpha.this.interstitialAd = interstitialAd;
                        Log.i("MyActivity","onAdLoaded");
                        // Every loaded ad gets a MainInterstitialCallback bound to this activity,
                        // so that callback can clear the field.
                        interstitialAd.c(new MainInterstitialCallback(mainactivityjapanalpha.this));
                    }

                    @Override
                    public final void j(l_2 loadAdError) {
                        Log.i("MyActivity", (String) loadAdError.c);

                        // A failed load also drops any ad kept from an earlier successful load.
                        mainactivityjapanalpha.this.interstitialAd = null;
                        String message = "domain: %s, code: %d, message: %s";
                        message = String.format(message, loadAdError.d, loadAdError.b, loadAdError.c);
                    }
                });
    }

    /**
     * Inflates the shared customview layout against the content view without attaching it. The
     * resulting dialog is stored in the public dialog field. setCancelable(false) means only code
     * can dismiss it.
     */
    public final void showLoadingDialog() {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(mainactivityjapanalpha.this);
        ViewGroup content = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mainactivityjapanalpha.this).inflate(R.layout.customview, content, false);
        builder.a.i = dialogView;
        dialog = builder.a();
        dialog.setCancelable(false);
        dialog.getWindow().setDimAmount(0.7f);
        dialog.show();
    }

    /**
     * Returns true when mobile or Wi-Fi is connected or connecting. For example, mobile
     * DISCONNECTED with Wi-Fi CONNECTING fails the third test and returns true. Any exception
     * returns false, including the one raised when getNetworkInfo gives null for a missing network
     * type.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED
                    && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTING
                    && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTING
                    && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED)
            {
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.DISCONNECTED)) {
                     cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                }
                return false;
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    @Override
    public final void onBackPressed() {
        finishAffinity();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.japanalpha_main);

        findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                 // The ad load is requested before the network check, so it is sent even when
                 // offline.
                 loadInterstitialAd();
                mainactivityjapanalpha activity = mainactivityjapanalpha.this;
                // The dialog is created before the thread starts, so the thread receives an
                // activity whose dialog field is already set.
                if (isNetworkConnected(mainactivityjapanalpha.this)) {
                    showLoadingDialog();
                    new SettingsThread(activity).start();
                } else {
                    // Offline path: opens the preference screen in a new task flag, with no dialog
                    // and no thread.
                    Intent intent = new Intent(activity, prfatyjapanalpha.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }
        });

        findViewById(R.id.theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                loadInterstitialAd();
                mainactivityjapanalpha activity = mainactivityjapanalpha.this;
                if (isNetworkConnected(mainactivityjapanalpha.this)) {
                    showLoadingDialog();
                    new ThemeThread(activity).start();
                } else {
                    // Same offline fallback as Settings, but it opens the theme screen.
                    Intent intent = new Intent(activity, themesjapanalpha.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }

            }
        });

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens the privacy policy page in whichever app handles a VIEW intent for that
                // address.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://policy-pages.example/p/privacy-policy.html"));
                startActivity(intent);
            }
        });


        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                // The shared text is the store listing address built from this app's package name.
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });



        findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/email");
                // EXTRA_EMAIL expects a String array of recipients. The chooser lists apps that
                // accept the text/email type.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT,"Feedback");
                startActivity(Intent.createChooser(intent, "Send Feedback:"));

            }
        });

        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens this package's store listing through a VIEW intent.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
    }
}
