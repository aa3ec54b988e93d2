// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), used because
// the real SDK is not served here. An empty ad request: nothing is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
