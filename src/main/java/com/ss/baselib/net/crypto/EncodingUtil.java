package com.ss.baselib.net.crypto;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 coding of the encrypted payloads (commons-codec).
 */
public final class EncodingUtil {

    /** Decodes standard or URL-safe Base64, with or without padding. */
    public static byte[] decode(final String data) {
        return Base64.decodeBase64(data);
    }

    /**
     * isChunked splits the output into 76-character lines. urlSafe uses - and _ and adds no
     * padding.
     */
    public static byte[] encode(final byte[] data, final boolean isChunked, final boolean urlSafe) {
        return Base64.encodeBase64(data, isChunked, urlSafe);
    }
}
