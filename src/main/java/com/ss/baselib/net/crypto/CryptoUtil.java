/*
 * Turns strings into encrypted text and back using DES in ECB mode with PKCS5 padding, with a key
 * derived from the static key string. encrypt encodes the text with the default charset, encrypts
 * it, and passes the bytes through EncodingUtil.encode. decrypt runs EncodingUtil.decode,
 * decrypts, and rebuilds the string. Both public methods catch every exception and return null, so
 * a caller cannot tell bad input from a wrong key.
 */
package com.ss.baselib.net.crypto;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.StringUtils;

/**
 * 加密解密工具类.
 */
public final class CryptoUtil {

    private static String key = "YOUR_DES_KEY";

    public static String decrypt(final String data) {
        try {
            // The key bytes are cut or zero-padded to the 8 bytes DES needs. For example, a key
            // string of 12 ASCII characters keeps only its first 8, so changing just its last 4
            // characters leaves the effective key unchanged.
            final byte[] finalKey = fitKeyTo8Bytes(key.getBytes(Charset.defaultCharset()));
            final byte[] decodedBytes = EncodingUtil.decode(data);
            final byte[] resultBytes = decryptBytes(decodedBytes, finalKey);

            if (resultBytes == null) {
                return null;
            }

            // Uses the platform default charset, the same one encrypt used for the plaintext. A
            // round trip therefore returns the original text only when both sides run with the
            // same default charset.
            return new String(resultBytes, Charset.defaultCharset());
        } catch (final Exception e) {

            return null;
        }
    }

    private static byte[] decryptBytes(final byte[] data, final byte[] key) throws
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        // These argument exceptions are caught in decrypt and turned into a null result.
        if (data == null) {
            throw new IllegalArgumentException("Specified data must not be null");
        }
        if (key == null) {
            throw new IllegalArgumentException("Specified key must not be null");
        }

        // A new Cipher is created on every call, so concurrent callers never share one instance.
        final Cipher cipher = Cipher.getInstance(CryptoConstants.TRANSFORM_DES_ECB);
        cipher.init(Cipher.DECRYPT_MODE, createDesKey(key));

        return cipher.doFinal(data);
    }

    public static String encrypt(final String data) {
        try {
            final byte[] finalKey = fitKeyTo8Bytes(key.getBytes(Charset.defaultCharset()));
            // A null data argument throws NullPointerException here, which becomes a null result.
            // PKCS5 padding rounds the ciphertext up to the next multiple of 8 bytes: 5 bytes of
            // text give 8, and exactly 8 bytes give 16.
            final byte[] encryptBytes = encryptBytes(data.getBytes(Charset.defaultCharset()), finalKey);
            final byte[] encodeBytes = EncodingUtil.encode(encryptBytes, false, true);

            return StringUtils.newStringUtf8(encodeBytes);
        } catch (final Exception e) {
            return null;
        }
    }


    private static byte[] encryptBytes(final byte[] data, final byte[] key) throws
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        if (data == null) {
            throw new IllegalArgumentException("Specified data must not be null");
        }
        if (key == null) {
            throw new IllegalArgumentException("Specified key must not be null");
        }

        final Cipher cipher = Cipher.getInstance(CryptoConstants.TRANSFORM_DES_ECB);
        cipher.init(Cipher.ENCRYPT_MODE, createDesKey(key));

        return cipher.doFinal(data);
    }


    /*
     * This function requires its argument to be specifically 8 bytes.
     */
    private static Key createDesKey(final byte[] key) {
        return new SecretKeySpec(key, CryptoConstants.ALGORITHM_DES);
    }

    /*
     * Force key size to 8 bytes
     */
    private static byte[] fitKeyTo8Bytes(final byte[] key) {
        return Arrays.copyOf(key, 8);
    }
}
