// Stand-in for the ads SDK's rewarded interstitial ad loader (shipped under this hidden name).
// There is no ad server here, so every load tells the callback that no ad was loaded.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import app.ads.LoadCallback;

public final class qc0 {
    private final String adUnitId;

    public qc0(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request's data; an empty ad unit id is refused. */
    public void d(Bundle requestData, LoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must not be empty.");
        }
        callback.onAdFailedToLoad("No ad loaded for ad unit " + adUnitId);
    }
}
