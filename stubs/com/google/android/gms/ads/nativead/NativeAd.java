// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), used because
// the real SDK is not served here. A native ad; none is ever delivered, since
// every load fails.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    NativeAd() {
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
