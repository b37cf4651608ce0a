/*
 * Sends one empty ad request to the given banner view and then shows its container. The
 * constructor ignores its activity, so an instance holds no state and showBanner works on any view
 * and container pair.
 */
package com.lanradex.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the banner ad of a screen. The screen creates it only for users without the purchase
 * marker, and the container stays hidden until a banner is shown.
 */
public class BannerAdHelper {

    public BannerAdHelper(Activity activity) {
    }

    /**
     * Loads an ad request into the banner view and makes its container visible.
     */
    public void showBanner(AdView adView, RelativeLayout adContainer) {
        adView.loadAd(new AdRequest.Builder().build());
        // The container is shown as soon as the request is made, not when an ad arrives, so it
        // stays visible even if no ad ever loads.
        adContainer.setVisibility(View.VISIBLE);
    }
}
