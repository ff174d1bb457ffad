package com.ss.baselib.base.netConfig;

/**
 * A config value wrapped with the timestamp of its last change on the server.
 */
public class LifeConfigDTO {
    /**
     * Kept as the server's text; parse it before comparing.
     */
    private String timestamp;
    private String data;

    public String getTimestamp() {
        return timestamp;
    }

    public String getData() {
        return data;
    }
}
