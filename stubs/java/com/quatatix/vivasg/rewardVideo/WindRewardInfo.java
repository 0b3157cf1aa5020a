/*
 * Stand-in for the vivasg ad SDK's reward info (outside code): what a rewarded video hands its
 * listener; its callers read nothing from it.
 */
package com.quatatix.vivasg.rewardVideo;

public final class WindRewardInfo {
}
