/*
 * Holds an AES/CBC/PKCS7Padding cipher and an IV built from a fixed 16-character constant (16
 * bytes, one AES block). The cipher comes back from Cipher.getInstance uninitialised, so callers
 * must init it with a key and ivSpec before use.
 */
package com.cm.beauty.net;

import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public class AesCipherHolder {

	public IvParameterSpec ivSpec;
	public Cipher cipher;
	public static AesCipherHolder instance;

	public AesCipherHolder() throws NoSuchAlgorithmException,
			NoSuchPaddingException {
		this.ivSpec = new IvParameterSpec(CipherIV.getBytes());
		this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
	}

	static {
		"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
				.toCharArray();
		new Random();
	}

	private static final String CipherIV = "GUgemWNhGTrh6kSM";

}
