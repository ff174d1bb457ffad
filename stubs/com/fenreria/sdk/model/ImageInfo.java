// Stand-in for the splash SDK's image: its URL and size in pixels.
package com.fenreria.sdk.model;

public class ImageInfo {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
