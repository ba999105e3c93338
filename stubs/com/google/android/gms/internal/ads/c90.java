// Stand-in for the ads SDK's crash reporter (shipped under this hidden name): it logs what it is
// given with android.util.Log instead of sending it anywhere.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class c90 {
    public static c90 c(Context context) {
        return new c90();
    }

    public void a(Throwable throwable, String where) {
        Log.e("c90", where, throwable);
    }
}
