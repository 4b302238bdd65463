package com.telnenor.security;

/**
 * String helper the code calls on its hidden strings. It hands its argument back unchanged:
 * no decoding and no table. Code that meets a value it can't use behaves as it does on a bad value.
 */
public final class StringDecrypter {

	private StringDecrypter() {}

	public static String decrypt(String value) {
		return value;
	}
}
