// Stand-in for the splash SDK's video: its URL, size in pixels and length in seconds.
package com.fenreria.sdk.model;

public class VideoInfo {

    private String videoUrl;
    private int width;
    private int height;
    private float duration;

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDuration() {
        return duration;
    }
}
