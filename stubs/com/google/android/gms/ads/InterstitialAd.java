// Stand-in for Google Mobile Ads' InterstitialAd (not served here): it keeps the unit id and the
// listener; with no ad network a request loads nothing and no ad shows, which it logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never loads an ad or calls the listener, unlike the real InterstitialAd, which fetches one
     * and reports the result.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "no ad network: nothing loaded for " + adUnitId);
    }
}
