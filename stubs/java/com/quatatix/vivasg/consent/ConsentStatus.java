/*
 * Stand-in for the vivasg SDK's consent status (outside code).
 */
package com.quatatix.vivasg.consent;

public enum ConsentStatus {
    UNKNOWN,
    ACCEPT,
    DENIED
}
