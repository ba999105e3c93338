// Stand-in for the Audience Network ad SDK: there is no ad network here, so initialising only
// logs that it was asked for.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    /**
     * Only logs, unlike the real initialize, which starts the SDK's initialisation.
     */
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialize: no ad network in this build");
    }
}
