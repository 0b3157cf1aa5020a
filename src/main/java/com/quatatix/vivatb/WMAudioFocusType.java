/*
 * Integer constants naming three audio focus modes, numbered 0 to 2.
 */
package com.quatatix.vivatb;

public interface WMAudioFocusType {
    int GAIN_AUDIO_FOCUS_ALL = 0;

    int NOT_GAIN_AUDIO_FOCUS_WHEN_MUTE = 1;

    int NOT_GAIN_AUDIO_FOCUS_ALL = 2;
}
