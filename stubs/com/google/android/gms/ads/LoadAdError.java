// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here (see README).
package com.google.android.gms.ads;

/** The stand-in's loads always succeed, so it never makes one. */
public abstract class LoadAdError {
    /**
     * Abstract here, whereas the SDK's LoadAdError provides getMessage.
     */
    public abstract String getMessage();
}
