// Stand-in for the Audience Network SDK (com.facebook.ads), which can't be had here: an ad that the
// listeners are told about. The app uses the type only.
package com.facebook.ads;

public interface Ad {
}
