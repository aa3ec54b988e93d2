// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), used because
// the real SDK is not served here. Ad events a loader reports; here only the
// load failure ever comes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
