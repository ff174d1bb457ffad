/*
 * Encrypts and decrypts UTF-8 text with a DES key built from a string, passing the ciphertext
 * around as Base64. The key's bytes come from the platform default charset, and DESKeySpec uses
 * only the first 8 of them, throwing InvalidKeyException if there are fewer. The cipher name "DES"
 * takes the provider's default mode and padding, so both sides must share those defaults. Every
 * failure propagates as an exception.
 */
package com.ss.baselib.base.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
	  // 解密
	  public static String decrypt(String message, String key) throws Exception {
	    // DEFAULT decoding skips line breaks, so output from either encrypt method is accepted.
	    byte[] byteMi = Base64.decode(message, Base64.DEFAULT);
	    DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
	    SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
	    
	    Cipher cipher = Cipher.getInstance("DES");
	    cipher.init(Cipher.DECRYPT_MODE, secretKey);
	    byte decryptedData[] = cipher.doFinal(byteMi);

	    String result = new String(decryptedData, "utf-8");

	    return result;
	  }

	  // 加密
	  public static String encrypt(String message, String key) throws Exception {
	    byte[] byteMi = null;
	    byte[] byteMing = null;
	    String strMi = "";
	    DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
	    SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
	    Cipher cipher = Cipher.getInstance("DES");
	    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
	    byteMing = message.getBytes("utf-8");

	    byteMi = cipher.doFinal(byteMing);

	    // DEFAULT wraps the Base64 every 76 characters and ends it with a newline, so ciphertext
	    // over 57 bytes spans several lines.
	    strMi = Base64.encodeToString(byteMi, Base64.DEFAULT);
	    return strMi;
	  }
	  
	  public static String encryptExceeds76C(String message, String key) throws Exception{
		    byte[] byteMi = null;
		    byte[] byteMing = null;
		    String strMi = "";
		    DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
		    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		    SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
		    Cipher cipher = Cipher.getInstance("DES");
		    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		    byteMing = message.getBytes("utf-8");

		    byteMi = cipher.doFinal(byteMing);
		    
		    // The ciphertext is the same as in encrypt, but NO_WRAP yields a single line with no
		    // trailing newline.
		    strMi = Base64.encodeToString(byteMi, Base64.NO_WRAP);
		    return strMi;
	  }
	}
