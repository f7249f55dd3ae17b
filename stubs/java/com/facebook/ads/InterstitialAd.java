// Stand-in for the Audience Network SDK (com.facebook.ads), which can't be had here: an
// interstitial that never fills (UnfilledAd), so show() has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends UnfilledAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        return false;
    }

    /**
     * Drops the listener, so an answer still on its way tells no one.
     */
    public void destroy() {
        this.listener = null;
    }
}
