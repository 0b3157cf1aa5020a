/* Stand-in for the com.kwad SDK's image loader (outside code; the real one fetches the ad's image): shows a grey placeholder. */
package com.kwad.sdk.core.imageloader;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KSImageLoader {
    public static void loadImage(ImageView imageView, String url, AdTemplate adTemplate) {
        imageView.setImageDrawable(new ColorDrawable(0xFF9E9E9E));
    }
}
