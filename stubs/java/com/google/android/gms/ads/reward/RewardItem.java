// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which can't be had here: the reward
// of a watched video. The stand-in never grants one; the app uses the type only.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
