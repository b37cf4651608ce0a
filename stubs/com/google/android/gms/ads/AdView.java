// Stand-in for the ad SDK's banner view (the real SDK is an ad service and is not part of this
// build). It inflates from a layout like any view and takes an ad request; there is no ad server
// here, so no ad is ever fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The SDK's AdView is a ViewGroup; this one is a plain View.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
