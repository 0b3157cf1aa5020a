/*
 * An int-array annotation; without @Retention, reflection cannot read it at run time.
 */
package com.lorradex.annotation;

public @interface Meta {
    int[] values();
}
