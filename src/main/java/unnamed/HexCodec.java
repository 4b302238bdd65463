/*
 * Converts between hex strings and byte arrays, with two hex digits for each byte.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

public final class HexCodec {
  public static byte[] decodeHex(final String strVal) {
    // An odd length is rejected before allocating, since every byte needs a pair of digits.
    if (strVal.length() % 2 != 0) {
      throw new IllegalArgumentException(StringDecrypter.decrypt("~xuu}"));
    }

    final byte[] byteArr = new byte[strVal.length() / 2];

    for (int i = 0; i < byteArr.length; i++) {
      final int firstDigit = Character.digit(strVal.charAt(i * 2), 16);
      final int secondDigit = Character.digit(strVal.charAt(i * 2 + 1), 16);
      // Character.digit returns -1 for any character that is not a hex digit. Upper-case and
      // lower-case letters are both accepted.
      if ((firstDigit == -1) || (secondDigit == -1)) {
        throw new IllegalArgumentException(StringDecrypter.decrypt("~xuu~"));
      }
      // For example, "a7" gives 10*16+7 = 167, and the byte cast stores it as -89.
      byteArr[i] = (byte) ((firstDigit * 16) + secondDigit);
    }
    return byteArr;
  }

  /** converts a binary array into a hex string (without any prefixes) */
  public static String encodeHex(final byte[] binary) {
    final StringBuilder hex = new StringBuilder(2 * binary.length);
    for (final byte b : binary) {
      // Masking turns the signed byte into 0..255. For example, -1 becomes 255, which has a high
      // nibble of 15 and a low nibble of 15.
      int unsignedValue = b & 0xff;
      int highNibble = unsignedValue / 16;
      // The lookup string is decrypted again for every byte and is indexed from 0 to 15, so it
      // must hold at least 16 characters.
      final String nibbles = StringDecrypter.decrypt("\u007fswx");
      hex.append(nibbles.charAt(highNibble));
      hex.append(nibbles.charAt(unsignedValue % 16));
    }
    return hex.toString();
  }
}
