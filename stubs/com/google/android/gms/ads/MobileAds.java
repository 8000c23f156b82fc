// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** How long the service takes to answer a call, on the main thread. */
    public static final long ANSWER_DELAY_MS = 1000;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Always answers after the fixed delay with an empty status.
        answerLater(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Runs an answer of the service on the main thread a short moment later. */
    public static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, ANSWER_DELAY_MS);
    }
}
