package com.ss.baselib.base.stat.bean;

/**
 * Body of a feedback request: the text the user gave.
 */
public class ContentBean {
    private String content;

    /**
     * The reason text as given, null included.
     */
    public ContentBean(String content) {
        this.content = content;
    }
}
