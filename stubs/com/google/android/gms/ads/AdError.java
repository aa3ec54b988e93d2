// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), used because
// the real SDK is not served here. Why a full-screen ad could not be shown; nothing here creates
// one, as no interstitial is ever loaded.
package com.google.android.gms.ads;

public class AdError {

    private AdError() {
    }
}
