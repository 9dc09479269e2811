/*
 * Loads and shows a Vungle banner through the BaseBanner lifecycle. loadAd records a request ID
 * and start time, notifies the listener, starts the optional timer and tracking, then hands off to
 * onBannerLoad. onBannerLoad initialises the SDK and asks Banners to load the placement named by
 * the network's code seat ID. The load callback reports success or failure upward. The SDK view is
 * created only later, in getBanner, once the SDK is initialised and reports the placement
 * playable. That view shares playCallback, which turns views, clicks and closes into base-class
 * events, and onBannerDestroy releases it.
 */
package com.tornetra.vungle.excuter;

import static com.tornetra.vungle.check.ExistsCheck.VUNGLE_TAG;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cloud.sdk.commonutil.util.DeviceUtil;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.vungle.check.ExistsCheck;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleBanner extends BaseBanner {
    /**
     * Created lazily by getBanner and cleared by onBannerDestroy. Null means no view has been
     * obtained yet or it has been released.
     */
    private View bannerView;
    /**
     * Set to the standard banner size and muted in the constructor. The same config is used to
     * check playability in getBanner and to load in onBannerLoad, so both use the same size.
     */
    private BannerAdConfig bannerAdConfig;
    private LoadAdCallback loadCallback;
    private PlayAdCallback playCallback;
    public VungleBanner(Context context, Network network,int act) {
        super(context, network);
        // Both callbacks are built once per instance and never cleared in this class, so the
        // non-null checks in onBannerLoad's success branch hold for its whole life.
        loadCallback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementId) {
                AdLogUtil.Log().d(VUNGLE_TAG,"onAdLoad");
                adLoaded();
            }

            @Override
            public void onError(String placementId, VungleException e) {
                AdLogUtil.Log().e(VUNGLE_TAG,"onError vungleException "+e);
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads failed to load ad for " + placementId + " with error message: " + e.getLocalizedMessage());
                // Load failures in this class report code 1033, carrying the placement ID and the
                // SDK's message.
                adFailedToLoad(new TAdErrorCode(1033,"Vungle Ads failed to load ad for " + placementId + " with error message: " + e.getLocalizedMessage()));
            }
        };
        playCallback = new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdStart + Placement Reference ID = " + id);
            }

            // The three-argument end event is left empty; closing reaches the base class only
            // through the one-argument onAdEnd below.
            @Override
            public void onAdEnd(String id, boolean b, boolean b1) {

            }

            @Override
            public void onAdViewed(String id) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdViewed + Placement Reference ID = " + id);
                // The impression is counted when the SDK reports the ad viewed, not when it
                // starts.
                adImpression();
            }

            @Override
            public void onAdEnd(String id) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdEnd + Placement Reference ID = " + id);
                adClosed();
            }

            @Override
            public void onAdClick(String id) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdClick + Placement Reference ID = " + id);
                adClicked();
            }

            @Override
            public void onAdRewarded(String id) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdRewarded + Placement Reference ID = " + id);
            }

            @Override
            public void onAdLeftApplication(String id) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdLeftApplication + Placement Reference ID = " + id);
            }

            @Override
            public void creativeId(String id) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads creativeId:" + id);
            }

            @Override
            public void onError(String id, VungleException e) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads failed to show ad for " + id + " with error message: " + e.getLocalizedMessage());
                // Show failures use code 1034, separate from the 1033 used for load failures.
                onAdShowError(new TAdErrorCode(1034,"Vungle Ads failed to show ad for " + id + " with error: " + e.getLocalizedMessage()));
            }
        };
        bannerAdConfig = new BannerAdConfig();
        bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);
        bannerAdConfig.setMuted(true);

    }

    @Override
    public void loadAd() {
        // Each call records a new request ID and start time before the listener, timer and
        // tracking calls below run.
        mRequestId = DeviceUtil.getUUID();
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onStart(getAdSource());
        }
        // The timer starts only when the base class reports that this executor supports one.
        if (supportTimer()) {
            startTimer();
        }
        adTrackingRequest();
        onBannerLoad();
    }

    @Override
    protected void onBannerDestroy() {
        AdLogUtil.Log().d(VUNGLE_TAG,"onBannerDestroy");
        if(bannerView!=null) {
            // Only the SDK's banner type has destroyAd; any other View is just dropped.
            if (bannerView instanceof com.vungle.warren.VungleBanner) {
                ((com.vungle.warren.VungleBanner) bannerView).destroyAd();
            }
            bannerView = null;
        }
    }

    @Override
    protected View getBanner() {
        // Returns the cached view if there is one. Otherwise it tries to create it and returns
        // null when the network is missing, the SDK is not initialised or the placement cannot
        // play yet, so callers must handle null.
        if(null==bannerView) {
            if (null != mNetwork && Vungle.isInitialized() && Banners.canPlayAd(mNetwork.getCodeSeatId(), bannerAdConfig.getAdSize())) {
                bannerView = Banners.getBanner(mNetwork.getCodeSeatId(), bannerAdConfig, playCallback);
            }
        }
        return bannerView;
    }

    @Override
    protected void onBannerLoad() {
        AdLogUtil.Log().d(VUNGLE_TAG,"onBannerLoad");
        // With no network, nothing is requested and no failure is reported.
        if (null != mNetwork) {
            // This local shadows the inherited startTime and measures only SDK init time for the
            // log line below.
            long startTime = System.currentTimeMillis();
            ExistsCheck.initAdSource(new InitCallback() {
                @Override
                public void onSuccess() {
                    long time = System.currentTimeMillis() - startTime;
                    AdLogUtil.Log().d(VUNGLE_TAG,"init time " + time);
                    // Even after a successful init, an empty code seat ID fails the load with 1033
                    // instead of calling the SDK.
                    if (mNetwork != null && !TextUtils.isEmpty(mNetwork.getCodeSeatId())
                            && playCallback != null
                            && loadCallback != null) {
                        Banners.loadBanner(mNetwork.getCodeSeatId(), bannerAdConfig, loadCallback);
                    } else {
                        adFailedToLoad(new TAdErrorCode(1033,"Vungle Ads failed to load ad error with : Vungle.isInitialized()：" + "true"));
                    }
                }

                @Override
                public void onError(VungleException exception) {
                    adFailedToLoad(new TAdErrorCode(1033,"Vungle Ads failed to load ad error with : Vungle.isInitialized() " + Vungle.isInitialized()));
                    // The stack trace is included only when the debug flag from the source config
                    // is set; otherwise an empty string is appended.
                    AdLogUtil.Log().d(VUNGLE_TAG,"init onError "+(ExistsCheck.isDebug ? android.util.Log.getStackTraceString(exception):""));
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    // Auto-cached placements are only logged; they do not mark the banner loaded.
                    AdLogUtil.Log().d(VUNGLE_TAG,"onAutoCacheAdAvailable "+placementId);
                }
            });
        }
    }

    @Override
    protected void showBanner() {
        AdLogUtil.Log().d(VUNGLE_TAG,"showBanner");
        // Only makes an existing view visible. If getBanner has not produced one, nothing is shown
        // and no error is raised.
        if(bannerView!=null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroyAd() {
        // Base-class teardown runs first, then the log line records the destroy.
        super.destroyAd();
        AdLogUtil.Log().d(VUNGLE_TAG,"destroy"+getLogString());
    }

}
