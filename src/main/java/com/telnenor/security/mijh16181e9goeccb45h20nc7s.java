package com.telnenor.security;

/**
 * String helper the code calls on its hidden strings. It hands its argument back unchanged:
 * no decoding and no table. Code that meets a value it can't use behaves as it does on a bad value.
 */
public final class mijh16181e9goeccb45h20nc7s {

	private mijh16181e9goeccb45h20nc7s() {}

	public static String jj31cirka1m2dt9ddacrrgcc5n(String value) {
		return value;
	}
}
