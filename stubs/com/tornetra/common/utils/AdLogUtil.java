package com.tornetra.common.utils;

import android.util.Log;

/** Stand-in for the mediation host's logger: writes to android.util.Log. */
public final class AdLogUtil {
    private static final AdLogUtil LOG = new AdLogUtil();

    public static AdLogUtil Log() {
        return LOG;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
