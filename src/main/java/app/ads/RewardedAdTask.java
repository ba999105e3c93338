/*
 * Runnable that starts a rewarded ad load for one ad unit: run builds a qc0 from the stored
 * context and unit id and passes it the request's data and the callback. An IllegalStateException
 * thrown there is handed to c90's reporter with the label "RewardedInterstitialAd.load" and does
 * not propagate to the thread.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.c90;
import com.google.android.gms.internal.ads.qc0;

import app.request.LoadRequest;

public final class RewardedAdTask
        implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final LoadRequest adRequest;
    public final LoadCallback callback;

    public RewardedAdTask(Context context, String adUnitId, LoadRequest adRequest, LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new qc0(context, adUnitId).d(adRequest.getRequestData(), callback);
        } catch (IllegalStateException illegalStateException) {
            c90.c(context).a(illegalStateException, "RewardedInterstitialAd.load");
        }
    }
}
