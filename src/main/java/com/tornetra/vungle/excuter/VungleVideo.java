/*
 * Runs a Vungle rewarded video through the BaseVideo lifecycle. initVideo builds the load and play
 * callbacks. onVideoStartLoad initialises the SDK and loads the placement named by the network's
 * code seat ID. onVideoShow plays that placement when the SDK reports it playable. The play
 * callback forwards views, clicks, closes and rewards to the base class. The load callback sets
 * the loaded flag that isLoaded returns. destroyAd clears both callbacks and the flag, so a later
 * load fails with 1033 unless initVideo runs again.
 */
package com.tornetra.vungle.excuter;

import static com.tornetra.vungle.check.ExistsCheck.VUNGLE_TAG;

import android.content.Context;
import android.text.TextUtils;

import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.utils.AdLogUtil;
import com.tornetra.vungle.check.ExistsCheck;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleVideo extends BaseVideo {
    private LoadAdCallback loadCallback;
    private PlayAdCallback playCallback;
    /**
     * This becomes true when onAdLoad arrives and false when the load fails. isLoaded returns it,
     * and destroyAd resets it.
     */
    private boolean loaded=false;

    public VungleVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    public void destroyAd() {
        // Base teardown runs before the callbacks are dropped and the loaded flag is reset.
        super.destroyAd();
        playCallback=null;
        loadCallback=null;
        loaded=false;
        AdLogUtil.Log().d(VUNGLE_TAG,"destroy"+getLogString());
    }

    @Override
    public boolean isLoaded() {
        // Returns only the flag set by the load callbacks; it does not re-check the SDK.
        return loaded;
    }

    @Override
    protected void initVideo() {
        loadCallback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementId) {
                loaded=true;
                adLoaded();
                AdLogUtil.Log().d(VUNGLE_TAG,"onAdLoad");
            }

            @Override
            public void onError(String placementId, VungleException e) {
                // A null exception gives an empty message, so building the error text cannot
                // throw.
                String msg = e != null ? e.getLocalizedMessage() : "";
                // Resetting here keeps isLoaded false after a failed reload, even if an earlier
                // load succeeded.
                loaded=false;
                adFailedToLoad(new TAdErrorCode(1033,"Vungle Ads failed to load ad for " + placementId + " with error message: " + msg));
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads failed to load ad for " + placementId + " with error message: " + msg);
            }
        };
        playCallback = new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdStart + Placement Reference ID = " + id);
            }

            // The three-argument end event is ignored; closing is reported only through the
            // one-argument onAdEnd.
            @Override
            public void onAdEnd(String id, boolean b, boolean b1) {

            }

            @Override
            public void onAdViewed(String id) {
                // The impression is counted on the viewed event rather than on start.
                adImpression();
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdViewed + Placement Reference ID = " + id);
            }

            @Override
            public void onAdEnd(String id) {
                adClosed();
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdEnd + Placement Reference ID = " + id);
            }

            @Override
            public void onAdClick(String id) {
                adClicked();
                AdLogUtil.Log().d(VUNGLE_TAG,"Vungle Ads onAdClick + Placement Reference ID = " + id);
            }

            @Override
            public void onAdRewarded(String id) {
                // Unlike the interstitial, the reward event is forwarded to the base class through
                // onReward.
                onReward();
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
                String msg = e != null ? e.getLocalizedMessage() : "";
                AdLogUtil.Log().d(VUNGLE_TAG, "Vungle Ads failed to show ad for " + id + " with error message: " + msg);
                // Show failures use code 1034, separate from the 1033 used for load failures.
                onAdShowError(new TAdErrorCode(1034, "Vungle Ads failed to show ad for " + id + " with error: " + msg));
            }
        };

    }

    @Override
    protected void onVideoStartLoad() {
        ExistsCheck.initAdSource(new InitCallback() {
            @Override
            public void onSuccess() {
                // A missing network, an empty code seat ID or a dropped callback fails the load
                // here even though the SDK is initialised.
                if (mNetwork != null && !TextUtils.isEmpty(mNetwork.getCodeSeatId())
                        && loadCallback != null) {
                    Vungle.loadAd(mNetwork.getCodeSeatId(), loadCallback);
                } else {
                    adFailedToLoad(new TAdErrorCode(1033, "Vungle Ads failed to load ad error with : Vungle.isInitialized()："+"true"));
                }
            }

            @Override
            public void onError(VungleException exception) {
                // The stack trace is logged only when the source config's debug flag is set.
                AdLogUtil.Log().d(VUNGLE_TAG, "Vungle.isInitialized() " + Vungle.isInitialized()+" VungleException "+(ExistsCheck.isDebug ? android.util.Log.getStackTraceString(exception):""));
                adFailedToLoad(new TAdErrorCode(1033,"Vungle Ads failed to load ad error with : Vungle.isInitialized() " + Vungle.isInitialized()));
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                // Auto-cached placements are only logged; they do not set the loaded flag.
                AdLogUtil.Log().d(VUNGLE_TAG,"onAutoCacheAdAvailable "+placementId);
            }
        });
    }

    @Override
    protected void onVideoShow() {
        if (mNetwork != null) {
            // The loaded flag is not consulted; showing depends only on the SDK's own init and
            // playability state at this moment.
            if (Vungle.isInitialized() && Vungle.canPlayAd(mNetwork.getCodeSeatId())) {
                Vungle.playAd(mNetwork.getCodeSeatId(), null, playCallback);
            } else {
                onAdShowError(new TAdErrorCode(1034, "Vungle Ads failed to show ad for " + mNetwork.getCodeSeatId() + " with error: Vungle SDK not initialized || Vungle ad not playable" ));
                AdLogUtil.Log().d(VUNGLE_TAG, "Vungle SDK not initialized || Vungle ad not playable for" + mNetwork.getCodeSeatId());
            }
        } else  {
            // Without a network, the error carries no placement ID.
            onAdShowError(new TAdErrorCode(1034, "Vungle Ads failed to show ad"));
        }
    }
}
