package com.transsion.core;

import android.content.Context;

/** Stand-in for the host's core library: holds the application context that the host hands it. */
public final class CoreUtil {
    private static Context context;

    public static void init(Context context) {
        CoreUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
