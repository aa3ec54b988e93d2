// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), used because
// the real SDK is not served here. Why an ad load failed: always no fill here, as when the ad
// server has no ad to show.
package com.google.android.gms.ads;

public class LoadAdError {

    private LoadAdError() {
    }

    /** The error every load reports. */
    public static LoadAdError noFill() {
        return new LoadAdError();
    }
}
