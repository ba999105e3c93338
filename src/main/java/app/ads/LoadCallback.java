/*
 * Single method, so a lambda or method reference can take the failure message.
 */
package app.ads;

/**
 * Answered by the rewarded ad loader when a load ends without an ad.
 */
public interface LoadCallback {
    void onAdFailedToLoad(String message);
}
