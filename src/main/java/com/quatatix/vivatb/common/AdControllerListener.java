package com.quatatix.vivatb.common;

/**
 * Listener of the AdController inside a splash controller: its load and play events. The splash
 * controller itself by default, which turns them into splash events; null stops them.
 */
public interface AdControllerListener extends AdController.AdControllerStateListener {
}
