package com.quatatix.vivatb.strategy;

/**
 * Key prefixes of the SDK's stored strategy values.
 */
public class StrategyKeys {

    public static final String PREFIX = "wm_strategy_";
}
