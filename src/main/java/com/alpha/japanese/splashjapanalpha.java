/*
 * Launch screen that starts ads SDK initialization and then decides where to go. The init block
 * first registers SplashInitListener with the settings manager while holding lock a.
 * Initialization runs under lock e only for the caller that set flag c. After that, a network
 * connection hands control to SplashAdLoader. Without one, startNextScreen picks the next screen
 * at once from the enabled and default input method state.
 */
package com.alpha.japanese;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.alpha.japanese.keyboard.app.R;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.rz;

import f5.d_2;

import java.util.List;

import p2.t2_2;
import p2.u2_2;
import p2.u_2;
import p2.v2_2;
import p2.w2_2;

import t2.c_2;
import t2.m_2;

public class splashjapanalpha extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.japanalpha_splsh);
       w2_2 mobileAdsSettingManager = w2_2.c();
     SplashInitListener splashInitListener = new SplashInitListener();
        {
            // Only the first caller starts the ads SDK initialization; the lock is released before it runs
            boolean startInitialization = false;
            synchronized (mobileAdsSettingManager.a) {
                // If c is already set, the listener is only added to b. If d is set, b() is called
                // and the listener is not added. Only when neither is set does this call set c,
                // add the listener and start initialization.
                if (mobileAdsSettingManager.c) {
                    mobileAdsSettingManager.b.add(splashInitListener);
                } else if (mobileAdsSettingManager.d) {
                    mobileAdsSettingManager.b();
                } else {
                    mobileAdsSettingManager.c = true;
                    mobileAdsSettingManager.b.add(splashInitListener);
                    startInitialization = true;
                }
            }
            if (startInitialization) {
                    synchronized(mobileAdsSettingManager.e) {
                        try {
                            mobileAdsSettingManager.a(this);
                            mobileAdsSettingManager.f.o1(new v2_2(mobileAdsSettingManager));
                            mobileAdsSettingManager.f.s1(new rz());
                            mobileAdsSettingManager.g.getClass();
                            mobileAdsSettingManager.g.getClass();
                        } catch (RemoteException e) {
                            // A RemoteException from the setup calls is only logged. Execution
                            // still continues to bq.a and the thread choice below.
                            m_2.h("MobileAdsSettingManager initialization failed", e);
                        }
                    bq.a(this);
                        // Two flags, each paired with the bq.ja value, pick where initialization
                        // runs. The first pair runs t2_2 on c_2.a, the second runs u2_2 on c_2.b.
                        // If neither pair is true, e runs here on the main thread before the
                        // network check.
                        if (((Boolean)or.a.d()).booleanValue() && (
                                (Boolean) u_2.d.c.a(bq.ja)).booleanValue()) {
                            m_2.b("Initializing on bg thread");
                            c_2.a.execute(new t2_2(mobileAdsSettingManager, this));
                        } else if (((Boolean)or.b.d()).booleanValue() && (
                                (Boolean)u_2.d.c.a(bq.ja)).booleanValue()) {
                            c_2.b.execute(new u2_2(mobileAdsSettingManager, this));
                        } else {
                            m_2.b("Initializing on calling thread");
                            mobileAdsSettingManager.e(this);
                        }
                    }
            }

            // The config is built with builder field a set to false and assigned before
            // requestConsentAndLoad, which reads it. The return skips startNextScreen, leaving
            // navigation to the ad path.
            if (mainactivityjapanalpha.isNetworkConnected(this)) {
                SplashAdLoader adLoader = new SplashAdLoader(this);
                d_2.a_2 requestConfig = new d_2.a_2();
                requestConfig.a = false;
                adLoader.adConfig = new d_2(requestConfig);
                adLoader.requestConsentAndLoad(new SplashAdHandler(this));
                return;
            }
            // Offline, navigation happens right away, with no consent request and no ad.
            startNextScreen();
        }
    }

    /**
     * Not enabled leads to the grant permission screen. When enabled, the default entry opens the
     * main screen if it belongs to this package and otherwise opens keyboard selection.
     */
    public final void startNextScreen() {
       InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean notEnabled = !imm.getEnabledInputMethodList().toString().contains(getPackageName());
      List<InputMethodInfo> enabledMethods = imm.getEnabledInputMethodList();
        if(notEnabled) {
            startActivity(new Intent(splashjapanalpha.this, grantpermissionjapanalpha.class));
            finish();
        } else  {
            int index = 0;
            // Compares each enabled method's id with the default_input_method setting, which is
            // read again on every pass. If no enabled id matches, the loop ends without starting
            // any screen and the splash stays open.
            for(int count = enabledMethods.size(); index < count; ++index) {
                InputMethodInfo info = enabledMethods.get(index);
                String id = info.getId();
                String defaultInputMethod = Settings.Secure.getString(getContentResolver(), "default_input_method");
                // The break after either startActivity stops the loop at the first matching id, so
                // at most one screen is launched.
                if(id.equals(defaultInputMethod)) {
                    if(info.toString().contains(getPackageName())) {
                        startActivity(new Intent(splashjapanalpha.this, mainactivityjapanalpha.class));
                        finish();
                        break;
                    }

                    startActivity(new Intent(splashjapanalpha.this, selectkeyboardjapanalpha.class));
                    finish();
                    break;
                }
            }

        }
    }
}
