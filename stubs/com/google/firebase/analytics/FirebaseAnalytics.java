// Stand-in for Firebase Analytics: no analytics service is reachable here, so the instance
// records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    /**
     * Returns a new, memberless object on each call, unlike Firebase's getInstance, which returns
     * one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
