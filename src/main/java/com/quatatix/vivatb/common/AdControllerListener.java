package com.quatatix.vivatb.common;

/**
 * Listener of a splash controller's state (a type only until the splash job gives it members).
 */
public interface AdControllerListener {
}
