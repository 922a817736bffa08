/*
 * Hashes a string with MD5 or SHA-1 and renders the digest as lowercase hex, two characters per
 * byte, giving 32 characters for MD5 and 40 for SHA-1. Both methods return an empty string when
 * the algorithm is unavailable.
 */
package com.zenlelix.adlib.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashingFunctions {

    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across platforms; a null s throws NullPointerException.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            return byteToHex(messageDigest);

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    public static String sha1(final String s) {
        try {
            // Create SHA-1 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("SHA-1");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            return byteToHex(messageDigest);

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    private static String byteToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        for (byte b : bytes) {
            // high nibble first, then low nibble
            for (int i = 0; i < 2; ++i) {
                // The mask is needed because the byte is sign-extended to int before the shift;
                // for b = 0xA7, i = 0 yields 10 and i = 1 yields 7, producing "a7".
                int halfByte = (b >>> (1 - i) * 4) & 0x0F;
                while (true) {
                    if (0 <= halfByte && halfByte <= 9) {
                        builder.append((char) ('0' + halfByte));
                    } else {
                        // Values 10 to 15 map to 'a' to 'f'.
                        builder.append((char) ('a' + (halfByte - 10)));
                    }
                    break;
                }
            }
        }
        return builder.toString();
    }
}
