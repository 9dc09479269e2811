package com.tornetra.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cloud.sdk.commonutil.util.DeviceUtil;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.interfacz.TAdListener;
import com.tornetra.common.utils.AdLogUtil;

import java.util.function.Consumer;

/**
 * Stand-in for the mediation host's ad base, shared by banner, interstitial and video: the request
 * state, the load timer, and the reports that reach the host's listener.
 */
public abstract class BaseAd {
    /** The load error reported when the host's load timeout passes with no answer. */
    public static final int LOAD_TIMEOUT = 2001;

    protected Network mNetwork;
    protected String mRequestId;
    protected long startTime;
    protected TAdListener listener;
    private long loadTimeout;
    private boolean initialized;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout =
            () -> adFailedToLoad(new TAdErrorCode(LOAD_TIMEOUT, "load timed out" + getLogString()));

    protected BaseAd(Context context, Network network) {
        mNetwork = network;
    }

    public void setListener(TAdListener listener) {
        this.listener = listener;
    }

    /** A load with no answer after this many milliseconds fails; 0 sets no timer. */
    public void setLoadTimeout(long millis) {
        loadTimeout = millis;
    }

    public void loadAd() {
        mRequestId = DeviceUtil.getUUID();
        startTime = System.currentTimeMillis();
        tell(l -> l.onStart(getAdSource()));
        if (supportTimer()) {
            startTimer();
        }
        adTrackingRequest();
        if (!initialized) {
            initialized = true;
            initAd();
        }
        startLoad();
    }

    /** The format's init hook: once per ad object, not again after destroyAd. */
    protected void initAd() {
    }

    /** The format's load hook. */
    protected abstract void startLoad();

    public String getAdSource() {
        return mNetwork == null ? null : mNetwork.getSource();
    }

    protected boolean supportTimer() {
        return loadTimeout > 0;
    }

    protected void startTimer() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, loadTimeout);
    }

    protected void adTrackingRequest() {
        AdLogUtil.Log().d("ad_tracking", "request" + getLogString());
    }

    protected void adLoaded() {
        handler.removeCallbacks(timeout);
        tell(TAdListener::onLoad);
    }

    protected void adFailedToLoad(TAdErrorCode error) {
        handler.removeCallbacks(timeout);
        tell(l -> l.onError(error));
    }

    protected void adImpression() {
        tell(TAdListener::onShow);
    }

    protected void adClicked() {
        tell(TAdListener::onClicked);
    }

    protected void adClosed() {
        tell(TAdListener::onClosed);
    }

    protected void onAdShowError(TAdErrorCode error) {
        tell(l -> l.onShowError(error));
    }

    void tell(Consumer<TAdListener> report) {
        if (listener != null) {
            report.accept(listener);
        }
    }

    protected String getLogString() {
        return " source=" + getAdSource() + " seat=" + (mNetwork == null ? null : mNetwork.getCodeSeatId())
                + " requestId=" + mRequestId;
    }

    public void destroyAd() {
        handler.removeCallbacks(timeout);
    }
}
