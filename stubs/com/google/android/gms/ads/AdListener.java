// Stand-in for Google Mobile Ads' AdListener (not served here): the callback an InterstitialAd
// calls; with no ad network no ad is shown, so nothing calls it.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the real listener has more callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
