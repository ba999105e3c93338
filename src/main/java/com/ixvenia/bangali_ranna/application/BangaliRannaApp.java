package com.ixvenia.bangali_ranna.application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import k0.b_2;

public class BangaliRannaApp extends b_2 {
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Application.onCreate runs before any activity, so analytics and the ad SDK are initialized
     * once per process before screens start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AudienceNetworkAds.initialize(this);
    }
}
