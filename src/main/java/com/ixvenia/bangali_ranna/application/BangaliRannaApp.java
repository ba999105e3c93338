/*
 * Application subclass that, when the process starts, stores the Firebase Analytics instance in a
 * static field and initializes the Audience Network ads SDK.
 */
package com.ixvenia.bangali_ranna.application;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BangaliRannaApp extends Application {
    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AudienceNetworkAds.initialize(this);
    }
}
