// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), used because
// the real SDK is not served here. Why an ad load failed: always no fill here.
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    /** The error every load reports: no ad to show, as when the ad server has no fill. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill: ads are not served in this build.");
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
