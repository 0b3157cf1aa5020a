package com.quatatix.vivatb.widget;

import android.widget.ImageView;

/**
 * Lets go of the images a closed template held. Their bitmaps may be shared (resources, a loader's
 * cache), so they are left to the collector.
 */
public class ImageRecycler {

    public static void recycle(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
