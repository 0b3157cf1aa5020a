package com.quatatix.vivatb.common;

/**
 * Callback of a splash controller (a type only until the splash job gives it members).
 */
public interface AdControllerCallback {
}
