// Stand-in for the Audience Network SDK (com.facebook.ads), which can't be had here: the native ad
// listener. With the stand-in only onError is ever called.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
