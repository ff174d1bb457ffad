package com.ss.baselib.base.stat.bean;

/**
 * Envelope of every stat-server response: a code (20000 on success), a message, and the content,
 * encrypted with CryptoUtil.
 */
public class ResponseDTO {
    /**
     * Any other code is failure, including 0 from a missing field.
     */
    public static final int CODE_SUCCESS = 20000;

    private int code;
    private String msg;
    private String content;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
