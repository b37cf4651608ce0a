// Stand-in for the ad SDK's ad request (the real SDK is an ad service and is not part of this
// build). A request carries nothing: there is no ad server here to send it to.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Unlike the SDK's Builder, this one has no options.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
