// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README).
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // Always loads after the fixed delay, whereas the SDK's load can fail.
        MobileAds.answerLater(() -> callback.onAdLoaded(new RewardedAd()));
    }
}
