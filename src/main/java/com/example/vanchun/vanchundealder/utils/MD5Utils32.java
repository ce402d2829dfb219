/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 lowercase hex digits.
 */
package com.example.vanchun.vanchundealder.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils32 {

    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero digits, which %032x restores; signum 1 keeps the value
            // non-negative.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
