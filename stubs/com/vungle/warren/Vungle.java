package com.vungle.warren;

import android.content.Context;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Vungle SDK, an ad service: no network and no creatives. Started with an app id,
 * it makes a seat's ad ready on load, and a play (or a banner view) uses that ad up.
 */
public final class Vungle {
    static Context context;
    /** Ready ads: seat id (with the size, for banners) to creative id. */
    private static final Map<String, String> ready = new HashMap<>();
    private static boolean failNext;

    public static void init(String appId, Context context, InitCallback callback) {
        if (TextUtils.isEmpty(appId) || context == null) {
            throw new IllegalArgumentException("Vungle needs an app id and a context");
        }
        Vungle.context = context;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void loadAd(String id, LoadAdCallback callback) {
        load(id, id, callback);
    }

    public static boolean canPlayAd(String id) {
        return ready.containsKey(id);
    }

    public static void playAd(String id, AdConfig config, PlayAdCallback callback) {
        String creativeId = take(id, id, callback);
        if (creativeId == null || callback == null) {
            return;
        }
        callback.creativeId(creativeId);
        callback.onAdStart(id);
        callback.onAdViewed(id);
        callback.onAdRewarded(id);
        callback.onAdEnd(id);
    }

    /** For tests only: the next load or play fails. */
    public static void failNextLoadOrPlay() {
        failNext = true;
    }

    static void load(String key, String id, LoadAdCallback callback) {
        boolean fail = failNext || !isInitialized();
        failNext = false;
        if (fail) {
            callback.onError(id, new VungleException(2, "no ad loaded for " + id + (isInitialized() ? "" : ": SDK not started")));
            return;
        }
        ready.put(key, UUID.randomUUID().toString());
        callback.onAdLoad(id);
    }

    /** Uses up the ad ready under key and gives its creative id; null, told to the callback, if none. */
    static String take(String key, String id, PlayAdCallback callback) {
        String creativeId = failNext ? null : ready.remove(key);
        failNext = false;
        if (creativeId == null && callback != null) {
            callback.onError(id, new VungleException(3, "no ad to play for " + id));
        }
        return creativeId;
    }
}
