package com.tornetra.common.interfacz;

import com.tornetra.common.bean.TAdErrorCode;

/** Stand-in for the mediation host's ad listener: what an ad reports back to the host's caller. */
public interface TAdListener {
    void onStart(String source);

    void onLoad();

    void onError(TAdErrorCode error);

    void onShow();

    void onClicked();

    void onClosed();

    void onShowError(TAdErrorCode error);

    void onRewarded();
}
