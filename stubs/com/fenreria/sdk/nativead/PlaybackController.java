// Stand-in for the splash SDK's playback state: the video's URL, the local file played, the
// position and whether it has played to the end.
package com.fenreria.sdk.nativead;

public class PlaybackController {

    private String url;
    private String playUrl;
    private long position;
    private boolean completed;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
