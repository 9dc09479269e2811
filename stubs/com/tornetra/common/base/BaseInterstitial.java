package com.tornetra.common.base;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.bean.Network;

/** Stand-in for the mediation host's interstitial base. */
public abstract class BaseInterstitial extends BaseAd {
    protected BaseInterstitial(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initAd() {
        initInterstitial();
    }

    @Override
    protected void startLoad() {
        onInterstitialStartLoad();
    }

    public void show(Activity activity) {
        onInterstitialShow(activity);
    }

    public abstract boolean isLoaded();

    protected abstract void initInterstitial();

    protected abstract void onInterstitialStartLoad();

    protected abstract void onInterstitialShow(Activity activity);
}
