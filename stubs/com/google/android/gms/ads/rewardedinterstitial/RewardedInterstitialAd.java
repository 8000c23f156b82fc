// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README).
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedInterstitialAdLoadCallback callback) {
        MobileAds.answerLater(() -> callback.onAdLoaded(new RewardedInterstitialAd()));
    }

    /** The ad is watched to the end at once, which earns the reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Grants an empty reward at once and shows nothing, whereas the SDK rewards only after the
        // ad plays.
        listener.onUserEarnedReward(new RewardItem());
    }
}
