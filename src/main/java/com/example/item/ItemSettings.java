/*
 * Keeps the listing interstitial settings out of the full set of ad settings passed to the
 * constructor. Both fields are final, so the getters always return the values given at
 * construction.
 */
package com.example.item;

/**
 * The ad settings, taken in the order of Constant's ad fields. Only the listing interstitial's
 * switch and ad unit id are read, so only those are kept.
 */
public class ItemSettings {

    /**
     * Kept as text, not a boolean; whoever reads it decides which values mean on.
     */
    private final String isListingInterstitial;
    private final String adMobListingInterstitialId;

    /**
     * All 31 parameters are positional and most are Strings, so arguments passed out of order
     * still compile. The kept switch is the eighth argument and the ad unit id the fourteenth;
     * every other argument is dropped.
     */
    public ItemSettings(String isBannerAd, String adMobBannerId, String homeBanner, String homeBannerId,
                        String fbBannerId, String adMobPublisherId, String isSplashInterstitialAd,
                        String isListingInterstitial, String isCategoryInterstitial, String isHomeInterstitial,
                        String isLatestBtnInterstitial, String adMobSplashInterstitialId, String appOpenAdSplashId,
                        String adMobListingInterstitialId, String adMobCategoryInterstitialId,
                        String adMobHomeInterstitialId, String adMobLatestBtnInterstitialId,
                        String fbSplashInterstitialId, String fbListingInterstitialId,
                        String fbCategoryInterstitialId, String fbHomeInterstitialId,
                        String fbLatestBtnInterstitialId, int adCountShowListing, int adCountShowCategory,
                        int adCountShowHome, int adCountShowLatestBtn, String isNativeAd, String nativeId,
                        int nativeMainAdCount, String isNativeHomeAd, String nativeHomeId) {
        this.isListingInterstitial = isListingInterstitial;
        this.adMobListingInterstitialId = adMobListingInterstitialId;
    }

    public String getIsListingInterstitial() {
        return isListingInterstitial;
    }

    public String getAdMobListingInterstitialId() {
        return adMobListingInterstitialId;
    }
}
