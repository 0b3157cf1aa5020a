/*
 * Annotation carrying an int array, kept in class files but unreadable by runtime reflection.
 */
package com.lorradex.meta;

public @interface ClassMarker {
    int[] value();
}
