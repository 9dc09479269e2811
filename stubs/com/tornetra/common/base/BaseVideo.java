package com.tornetra.common.base;

import android.content.Context;

import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.TAdListener;

/** Stand-in for the mediation host's rewarded video base. */
public abstract class BaseVideo extends BaseAd {
    protected BaseVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initAd() {
        initVideo();
    }

    @Override
    protected void startLoad() {
        onVideoStartLoad();
    }

    public void show() {
        onVideoShow();
    }

    protected void onReward() {
        tell(TAdListener::onRewarded);
    }

    public abstract boolean isLoaded();

    protected abstract void initVideo();

    protected abstract void onVideoStartLoad();

    protected abstract void onVideoShow();
}
