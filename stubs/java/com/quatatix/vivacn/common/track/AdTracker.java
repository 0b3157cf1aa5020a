/*
 * Stand-in for the vivasg common library's tracking record (outside code); a type only here.
 */
package com.quatatix.vivacn.common.track;

public class AdTracker {
}
