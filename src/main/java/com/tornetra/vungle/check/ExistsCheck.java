/*
 * Adapts the Vungle SDK to the common ad framework. init copies the app ID and debug flag from the
 * source config into static fields. The factory methods hand out banner, interstitial and
 * rewarded-video executors for a network, and return null for native, native view holder, splash
 * and price query. Each executor calls initAdSource before it loads, so init must run first or
 * Vungle.init receives whatever app ID the static field holds.
 */
package com.tornetra.vungle.check;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.vungle.excuter.VungleBanner;
import com.tornetra.vungle.excuter.VungleInterstitial;
import com.tornetra.vungle.excuter.VungleVideo;
import com.transsion.core.CoreUtil;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class ExistsCheck implements IBaseAdSummary {

    public static final String VUNGLE_TAG = "vungle_log";
    /**
     * Read by every executor through initAdSource. It stays null until init receives a non-null
     * context and config.
     */
    public static String vungleAppID;
    /**
     * Executors read this to decide whether an SDK init failure logs the full stack trace or an
     * empty string.
     */
    public static boolean isDebug;

    public ExistsCheck() {
    }

    @Override
    public void init(@NonNull Context context, AdSourceConfig adSourceConfig) {
        // On a null argument the static fields keep their previous values, so an earlier
        // configuration stays in effect.
        if (null == context || null == adSourceConfig) {
            AdLogUtil.Log().d(VUNGLE_TAG, "Vungle initialize exception");
            return;
        }
        vungleAppID=adSourceConfig.vungleAppID;
        isDebug=adSourceConfig.isDebug;
    }

    /**
     * A synchronous exception from Vungle.init becomes a VungleException with code 1 and is passed
     * to the same callback's onError. Callers therefore handle thrown and reported init failures
     * in one place.
     */
    public static void initAdSource(InitCallback initCallback) {
        AdLogUtil.Log().d(VUNGLE_TAG,"initAdSource");
        try {
            Vungle.init(vungleAppID, CoreUtil.getContext(), initCallback);
        } catch (Exception e) {
            AdLogUtil.Log()
                    .e("sdk_init",
                            "ExistsCheck --> Vungle--> initialize exception");
            initCallback.onError(new VungleException(1,  e.getMessage()));
        }
    }

    @Override
    public BaseBanner getBanner(Context context, Network network,int act) {
        return new VungleBanner(context, network,act);
    }

    @Override
    public BaseInterstitial getInterstitial(Context context, Network network) {
        return new VungleInterstitial(context, network);
    }

    @Override
    public BaseNative getNative(Context context, Network network,int act) {
        return null;
    }

    @Override
    public BaseNativeViewHolder getNativeViewHolder() {
        return null;
    }

    @Override
    public BaseSplash getSplash(Context context, Network network) {
        return null;
    }
    @Override
    public BaseVideo getVideo(Context context, Network network) {
        return new VungleVideo(context, network);
    }
    @Override
    public BaseQueryPrice getQueryPrice() {
        return null;
    }
}
