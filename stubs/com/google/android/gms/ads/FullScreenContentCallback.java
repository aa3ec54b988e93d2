// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), used because
// the real SDK is not served here. Events of a full-screen ad; an interstitial
// shown here reports only its dismissal.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    /** Never called here, as no interstitial is ever loaded to fail on show. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
