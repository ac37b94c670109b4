/*
 * Encrypts and decrypts byte arrays with DES and a string key. Both directions go through des,
 * which takes the direction from the Cipher mode and turns any crypto failure into a BaseException
 * naming that direction.
 */
package com.lorrilio.framework.boot.utils.utils.tools;

import com.lorrilio.framework.boot.utils.exception.BaseException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * 加解密工具
 */
public class SignTools {

	/**
	 * DES加密（DES/ECB/PKCS5Padding，密钥取key的前8个字节）
	 */
	public static byte[] DESEncrypt(byte[] data, String key) {
		return des(Cipher.ENCRYPT_MODE, data, key);
	}

	/**
	 * DES解密，密钥错误时抛出BaseException
	 */
	public static byte[] DESDecrypt(byte[] data, String key) {
		return des(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] des(int mode, byte[] data, String key) {
		try {
			// DESKeySpec uses the first 8 bytes of the UTF-8 key and needs at least 8. A shorter
			// key fails with InvalidKeyException, which the catch below handles.
			DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			BaseException.throwException("DES{}失败：{}", Cipher.ENCRYPT_MODE == mode ? "加密" : "解密", e.getMessage());
			// Never reached, since throwException always throws; Java still requires a return
			// statement here.
			return null;
		}
	}
}
