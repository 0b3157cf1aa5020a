/* Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat 2.0.x, not served by any registry here). */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** shown over every app, until dismissed */
    ALL_TIME
}
