package com.vungle.warren;

/** Stand-in for the Vungle SDK's banner settings: play settings with a banner size. */
public class BannerAdConfig extends AdConfig {
    private AdSize adSize;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
