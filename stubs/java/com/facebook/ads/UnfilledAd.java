// Stand-in for the Audience Network SDK (com.facebook.ads), which can't be had here: what every ad
// of the stand-in does. Each load answers later on the main looper, as the SDK's network answer
// would, with onError(NO_FILL), so no ad is ever loaded.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class UnfilledAd implements Ad {
    AdListener listener;

    /**
     * The listener set when the answer arrives is the one told, as with the SDK.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }
}
