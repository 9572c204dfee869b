// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not served here): it loads no ad
// and shows a plain dialog in its place.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    public static final String STAND_IN_TEXT = "Interstitial ad (stand-in)";

    /**
     * Calls back on the main thread: loaded when an ad unit id is given, failed otherwise.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    callback.onAdLoaded(new InterstitialAd());
                } else {
                    callback.onAdFailedToLoad(new LoadAdError());
                }
            }
        });
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(STAND_IN_TEXT).setPositiveButton(android.R.string.ok, null).show();
    }
}
