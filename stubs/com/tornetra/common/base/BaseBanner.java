package com.tornetra.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tornetra.common.bean.Network;

/** Stand-in for the mediation host's banner base: the adapter's view goes into the host's container. */
public abstract class BaseBanner extends BaseAd {
    protected BaseBanner(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void startLoad() {
        onBannerLoad();
    }

    /** Puts the adapter's banner view, if it has one yet, into the container, then shows it. */
    public void show(ViewGroup container) {
        View view = getBanner();
        if (view != null) {
            container.addView(view);
        }
        showBanner();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        onBannerDestroy();
    }

    protected abstract void onBannerLoad();

    protected abstract View getBanner();

    protected abstract void showBanner();

    protected abstract void onBannerDestroy();
}
