package com.vungle.warren;

/** Stand-in for the Vungle SDK's play settings. */
public class AdConfig {
    /** The banner sizes that the adapter asks for. */
    public enum AdSize {
        BANNER
    }

    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
