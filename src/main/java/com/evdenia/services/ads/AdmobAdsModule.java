/*
 * Wraps Google Mobile Ads for two placements. showBanner puts a fresh banner AdView into a
 * container and loads it. showInterstitial checks a preference flag and an elapsed-time threshold,
 * then loads and shows a full-screen ad, and records the current time in preferences once the ad
 * appears. Each interstitial branch ends in one AdCompleteListener call, which may come
 * asynchronously, well after the method returns.
 */
package com.evdenia.services.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.Preferences;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobAdsModule {
    private static final String logTag = "AdmobAdsModule";
    // Google's sample ad unit ids.
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Used only to read and write preferences; ad loading and display use the Activity passed to
     * each call.
     */
    private final Context context;

    /**
     * Callback for the interstitial outcome: true means an ad was shown and then closed.
     */
    public interface AdCompleteListener {
        void onAdComplete(boolean res);
    }

    public AdmobAdsModule(Context context) {
        this.context = context;
    }

    /**
     * Tries an interstitial only when PREFKEY_enableInterstitialAds is set and PREFKEY_popupThresold
     * ms have passed since PREFKEY_POPUP_ADS_LASTDISPLAYED_TIME. The listener is called in every
     * case, with true only after a shown ad was dismissed.
     */
    public void showInterstitial(Activity activity, AdCompleteListener listener) {
        Preferences prefs = AppContext.getInstance().getPreferences();
        // Example: a last display at 1,000,000 ms and a current time of 1,030,000 ms give an
        // elapsed time of 30,000. With a threshold of 60,000 the ad is skipped.
        long elapsed = System.currentTimeMillis() - prefs.getLong(context, "PREFKEY_POPUP_ADS_LASTDISPLAYED_TIME");
        // A disabled flag or a too-recent display ends the call at once with false, before any
        // network request.
        if (!prefs.getBoolean(context, "PREFKEY_enableInterstitialAds")
                || elapsed < prefs.getLong(context, "PREFKEY_popupThresold")) {
            listener.onAdComplete(false);
            return;
        }
        // Loading is asynchronous: this method returns right away, and the callbacks below run
        // later.
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The content callback is attached before show so that the show and
                        // dismiss events reach it.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The time is stamped when the ad appears rather than when it is
                                // dismissed, so the threshold counts from first display.
                                prefs.putString(context, "PREFKEY_POPUP_ADS_LASTDISPLAYED_TIME",
                                        String.valueOf(System.currentTimeMillis()));
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Only this path reports true; the caller resumes once the user
                                // has closed the ad.
                                listener.onAdComplete(true);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError error) {
                                AppContext.getInstance().getLogger().error(logTag, "showInterstitial: " + error.getMessage(), null);
                                // A failed show still reports false, so the caller is never left
                                // waiting.
                                listener.onAdComplete(false);
                            }
                        });
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failed load is logged as a plain message, not as an error, and then
                        // reports false.
                        AppContext.getInstance().getLogger().log(logTag, "showInterstitial: " + error.getMessage());
                        listener.onAdComplete(false);
                    }
                });
    }

    public void showBanner(Activity activity, ViewGroup container) {
        // A new AdView is built on every call; the AdRequest is made only after it is attached.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        // Clearing the container first leaves exactly one banner in it when showBanner is called
        // again.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
