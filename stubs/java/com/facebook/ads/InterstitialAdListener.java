// Stand-in for the Audience Network SDK (com.facebook.ads), which can't be had here: the
// interstitial listener. With the stand-in only onError is ever called.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
