/*
 * Checks RewardedAdTask against the qc0 stub. A named ad unit must produce exactly one callback
 * whose message names that unit. An empty unit id must give no callback and instead leave an
 * IllegalStateException in the log under "RewardedInterstitialAd.load".
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.request.LoadRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTaskTest {

    @Test
    public void runHandsTheRequestToTheLoaderAndReportsItsRefusal() {
        List<String> heard = new ArrayList<>();
        LoadCallback callback = heard::add;
        LoadRequest request = new LoadRequest(new Bundle());

        new RewardedAdTask(RuntimeEnvironment.getApplication(), "unit-1", request, callback).run();
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).contains("unit-1"));

        new RewardedAdTask(RuntimeEnvironment.getApplication(), "", request, callback).run();
        // Still 1: the refused load must not reach the callback.
        assertEquals(1, heard.size());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any matching entry anywhere in the captured log is enough to pass.
            logged |= "RewardedInterstitialAd.load".equals(item.msg) && item.throwable instanceof IllegalStateException;
        }
        assertTrue(logged);
    }
}
