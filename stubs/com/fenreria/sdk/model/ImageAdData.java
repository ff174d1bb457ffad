// Stand-in for the splash SDK's image ad media: the ad's images.
package com.fenreria.sdk.model;

public class ImageAdData {

    private ImageInfo[] images;

    public ImageInfo[] getImages() {
        return images;
    }
}
