/*
 * Plain holder of app-wide settings: a package-name string, five on/off switches and two long
 * values. They are read and written only through the getters and setters, and nothing here checks
 * them.
 */
package com.evdenia.dtos.entity;

public class AppConfProperty {
    /**
     * Stays null until it is set.
     */
    String primiumAppPkg;
    /**
     * Primitive booleans default to false, so any switch that is never set stays off.
     */
    boolean enableInterstitialAds;
    boolean enableBlogLink;
    boolean enableBuyGiftLink;
    boolean enablePlayGameLink;
    boolean enableBuyMeCoffeeLink;
    /**
     * This value and basePathCheckFrequency default to 0 when never set. The code gives neither
     * one a unit.
     */
    long popupThresold;
    long basePathCheckFrequency;

    public String getPrimiumAppPkg() {
        return primiumAppPkg;
    }

    public void setPrimiumAppPkg(String primiumAppPkg) {
        this.primiumAppPkg = primiumAppPkg;
    }

    public boolean isEnableInterstitialAds() {
        return enableInterstitialAds;
    }

    public void setEnableInterstitialAds(boolean enableInterstitialAds) {
        this.enableInterstitialAds = enableInterstitialAds;
    }

    public boolean isEnableBlogLink() {
        return enableBlogLink;
    }

    public void setEnableBlogLink(boolean enableBlogLink) {
        this.enableBlogLink = enableBlogLink;
    }

    public boolean isEnableBuyGiftLink() {
        return enableBuyGiftLink;
    }

    public void setEnableBuyGiftLink(boolean enableBuyGiftLink) {
        this.enableBuyGiftLink = enableBuyGiftLink;
    }

    public boolean isEnablePlayGameLink() {
        return enablePlayGameLink;
    }

    public void setEnablePlayGameLink(boolean enablePlayGameLink) {
        this.enablePlayGameLink = enablePlayGameLink;
    }

    public boolean isEnableBuyMeCoffeeLink() {
        return enableBuyMeCoffeeLink;
    }

    public void setEnableBuyMeCoffeeLink(boolean enableBuyMeCoffeeLink) {
        this.enableBuyMeCoffeeLink = enableBuyMeCoffeeLink;
    }

    public long getPopupThresold() {
        return popupThresold;
    }

    public void setPopupThresold(long popupThresold) {
        this.popupThresold = popupThresold;
    }

    public long getBasePathCheckFrequency() {
        return basePathCheckFrequency;
    }

    public void setBasePathCheckFrequency(long basePathCheckFrequency) {
        this.basePathCheckFrequency = basePathCheckFrequency;
    }
}
