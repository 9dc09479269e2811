package com.vungle.warren;

/** Stand-in for the Vungle SDK's banners: a seat's ad is loaded and played at one size. */
public final class Banners {
    public static void loadBanner(String id, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.load(key(id, config.getAdSize()), id, callback);
    }

    public static boolean canPlayAd(String id, AdConfig.AdSize size) {
        return Vungle.canPlayAd(key(id, size));
    }

    /** The banner view for the ready ad, which it uses up; null, told to the callback, if none. */
    public static VungleBanner getBanner(String id, BannerAdConfig config, PlayAdCallback callback) {
        return Vungle.take(key(id, config.getAdSize()), id, callback) == null
                ? null : new VungleBanner(Vungle.context, id, callback);
    }

    private static String key(String id, AdConfig.AdSize size) {
        return id + "@" + size;
    }
}
