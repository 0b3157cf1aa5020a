package com.quatatix.vivatb.common;

/**
 * Callback of the AdController inside a splash controller: the reward of a rewardable splash. The
 * splash controller itself by default; null stops it.
 */
public interface AdControllerCallback extends AdController.AdControllerRewardListener {
}
