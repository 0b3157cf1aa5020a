/*
 * Stand-in for the vivasg common library's ad status (outside code).
 */
package com.quatatix.vivacn.common.models;

public enum AdStatus {
    AdStatusNone,
    AdStatusLoading,
    AdStatusPlaying,
    AdStatusClose
}
