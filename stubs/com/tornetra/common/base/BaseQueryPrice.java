package com.tornetra.common.base;

/** Stand-in for the mediation host's ad type that this adapter does not offer. */
public abstract class BaseQueryPrice {
}
