/*
 * Computes message digests of UTF-8 text, either as raw bytes or as lowercase hex, checks whether
 * a string looks like an MD5 or SHA-1 hex digest, and builds time-based unique ids. Both hash
 * methods fetch a MessageDigest for the algorithm name passed in, such as MD5_ALGORITHM. The hex
 * variant passes its digest through convertToHex. The uniqid overloads format the current clock in
 * hex and can append a random numeric suffix.
 */
package ru.braremex.utils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public abstract class Security {
  private static final String LOG_TAG = "Security";

  public static final String MD5_ALGORITHM = "MD5";

  private static String convertToHex(byte[] data) {
    StringBuffer sb = new StringBuffer();

    if (data != null) {
      for (int i = 0; i < data.length; i++) {
        // Adding 0x100 puts each unsigned byte in 256..511, so its hex form always has three
        // digits and dropping the first leaves two zero-padded ones: byte 0x0a gives 266, "10a",
        // then "0a". Null data yields an empty string.
        sb.append(Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1));
      }
    }
    DLog.d(LOG_TAG, "sb " + sb.toString());
    return sb.toString();
  }

  public static byte[] generateHashBinary(String algorithm, String text) {
    byte[] generatedData = null;
    try {
      MessageDigest md = MessageDigest.getInstance(algorithm);
      // Returns null when the algorithm is unknown, as the exception is only printed.
      generatedData = md.digest(text.getBytes("UTF-8"));
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return generatedData;
  }

  public static String generateHashHex(String algorithm, String text) {
    byte[] generatedData = null;
    try {
      MessageDigest md = (MessageDigest)MessageDigest.getInstance(algorithm).clone();
      generatedData = md.digest(text.getBytes("UTF-8"));
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException | CloneNotSupportedException e) {
      e.printStackTrace();
    }
    // If hashing failed, generatedData is still null and the result is an empty string.
    return convertToHex(generatedData);
  }

  public static boolean isValidMD5(String s) {
    // matches() tests the whole string, so exactly 32 hex digits in either case pass.
    return s.matches("[a-fA-F0-9]{32}");
  }

  public static boolean isValidSHA1(String s) {
    return s.matches("[a-fA-F0-9]{40}");
  }

  public static String uniqid(boolean more_entropy) {
    return uniqid("", more_entropy);
  }

  // PHP-style uniqid: prefix + hex seconds + hex millis, optionally followed by a random suffix
  public static String uniqid(String prefix, boolean more_entropy) {
    String result;
    long time = System.currentTimeMillis();
    if (!more_entropy) {
      // Seconds padded to at least 8 hex digits, then the full millisecond count padded to at
      // least 5: time 1000 gives "00000001" and "003e8".
      result = String.format("%s%08x%05x", prefix, time / 1000, time);
    } else {
      // Eight seed bytes read as a long and negated; its decimal text is later cut to 8 characters
      // by "%.8s", a leading minus sign included.
      long LLL = ByteBuffer.wrap(new SecureRandom().generateSeed(8)).getLong() * -1L;
      DLog.d(LOG_TAG, "LLL " + LLL);
      DLog.d(LOG_TAG, "formatted LLL ." + String.format("%.8s", LLL + ""));

      result = String.format("%s%08x%05x", prefix, time / 1000, time);
      result += "." + String.format("%.8s", LLL + "");
      DLog.d(LOG_TAG, "uniqid " + result);
    }
    return result;
  }
}
