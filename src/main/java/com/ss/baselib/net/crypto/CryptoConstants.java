/*
 * Holds the algorithm, cipher-transformation and charset names shared by the crypto helpers.
 * CryptoUtil takes its DES/ECB transformation and DES algorithm name from here.
 */
package com.ss.baselib.net.crypto;

import java.nio.charset.Charset;

/**
 * 加密常量
 */
public final class CryptoConstants {

    /**
     * 禁止实例化
     */
    private CryptoConstants() {
    }

    public static final int KEY_SIZE_1024      = 1024;
    public static final int KEY_SIZE_128       = 128;

    /* ------------------------------------------------------------------- */
    /* Transformation */
    /* ------------------------------------------------------------------- */
    public static final String TRANSFORM_DES_ECB = "DES/ECB/PKCS5Padding";
    /**
     * Transformations use the JCA algorithm/mode/padding form expected by Cipher.getInstance. The
     * CBC variants also need an IV when the cipher is initialized; the ECB ones do not.
     */
    public static final String TRANSFORM_DES_CBC = "DES/CBC/PKCS5Padding";
    public static final String TRANSFORM_AES_ECB = "AES/ECB/PKCS5Padding";
    public static final String TRANSFORM_AES_CBC = "AES/CBC/PKCS5Padding";

    /* ------------------------------------------------------------------- */
    /* Algorithm Name */
    /* ------------------------------------------------------------------- */

    public static final String ALGORITHM_DES = "DES";
    public static final String ALGORITHM_DH = "DH";


    public static final String  ALGORITHM_AES        = "AES";


    /* ------------------------------------------------------------------- */
    /* Charset */
    /* ------------------------------------------------------------------- */

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Same charset as UTF8_CHARSET, for APIs that take a charset name instead of a Charset object.
     */
    public static final String  CHARSET_NAME_UTF8 = "UTF-8";

}
