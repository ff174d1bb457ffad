// Stand-in for the splash SDK's image ad media.
package com.fenreria.sdk;

import com.fenreria.sdk.model.ImageAdData;

public class ImageAd implements AdResponse {

    private final ImageAdData imageAdData;

    public ImageAd(ImageAdData imageAdData) {
        this.imageAdData = imageAdData;
    }

    public ImageAdData getImageAdData() {
        return imageAdData;
    }
}
