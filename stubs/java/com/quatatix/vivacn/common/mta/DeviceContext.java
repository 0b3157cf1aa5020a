/*
 * Stand-in for the vivasg common library's device context of a tracking point (outside code);
 * a type only here.
 */
package com.quatatix.vivacn.common.mta;

public class DeviceContext {
}
