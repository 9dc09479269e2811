package com.tornetra.common.bean;

/** Stand-in for the mediation host's ad source config: what the host hands each adapter's init. */
public class AdSourceConfig {
    public String vungleAppID;
    public boolean isDebug;
}
