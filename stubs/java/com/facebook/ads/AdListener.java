// Stand-in for the Audience Network SDK (com.facebook.ads), which can't be had here: the callbacks
// that the interstitial and native ad listeners share. With the stand-in only onError is ever called.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
