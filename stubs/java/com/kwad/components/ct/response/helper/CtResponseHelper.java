/* Stand-in: the com.kwad SDK's content video helper under a second name; CtPhotoInfoUtils does the work. */
package com.kwad.components.ct.response.helper;

public class CtResponseHelper extends CtPhotoInfoUtils {
}
