package com.cloud.sdk.commonutil.util;

import java.util.UUID;

/** Stand-in for the host's device utilities: a new random id each call. */
public final class DeviceUtil {
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
