/*
 * Returns the lowercase hex MD5 of the UTF-8 bytes; %032x keeps leading zeros to 32 digits, and
 * any failure gives null.
 */
package com.callaren.cgamebt.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {
	public static String stringToMD5(String string) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, hash));
		} catch (Exception e) {
			return null;
		}
	}
}
