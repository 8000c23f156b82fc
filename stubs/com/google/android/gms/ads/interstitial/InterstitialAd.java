// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always loads after the fixed delay, whereas the SDK's load can fail.
        MobileAds.answerLater(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /** The ad is watched and closed at once. */
    public void show(Activity activity) {
    }
}
