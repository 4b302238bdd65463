package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Hex encoding &amp; decoding.
 */
public class HexCharArrayCodec {

  /**
   * encodeHex indexes this table with values 0 to 15, so it must hold at least sixteen characters.
   */
  public static final char[] HEX_DIGITS = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v~x").toCharArray();

  /**
   * Decodes a string of hexadecimal characters into a byte array.
   *
   * @param chars the hexadecimal input characters
   * @return a byte array containing binary data decoded from the supplied char
   *         array.
   * @throws IllegalArgumentException if the input has an odd length or an invalid hex
   *         character is detected
   */
  public static byte[] decodeHex(char[] chars) {
    // Each output byte takes two characters, so odd lengths are rejected before allocating. Empty
    // input yields an empty array.
    if ((chars.length & 1) != 0) {
      throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xt{"));
    }
    byte[] out = new byte[chars.length >> 1];
    for (int i = 0, j = 0; j < chars.length; i++) {
      // The high nibble comes first: "4f" gives 4 << 4 | 15 = 79. An error reports the index of
      // the bad character.
      int f = Character.digit(chars[j], 16);
      if (f == -1) {
          throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xtz") + j);
      }
      j++;
      int g = Character.digit(chars[j], 16);
      if (g == -1) {
          throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xtz") + j);
      }
      j++;
      out[i] = (byte) ((f << 4 | g) & 0xff);
    }
    return out;
  }

  /**
   * Decodes a string of hexadecimal characters into a byte array.
   *
   * @param string the hexadecimal input string
   * @return a byte array containing binary data decoded from the supplied string
   * @throws IllegalArgumentException if an invalid hex character is detected
   */
  public static byte[] decodeHexString(String string) {
    return decodeHex(string.toCharArray());
  }

  /**
   * Encodes a byte array as a HEX string.
   *
   * @param data binary input data
   * @return Hex-encoded binary data
   */
  public static String encodeHex(byte[] data) {

    StringBuilder r = new StringBuilder(data.length * 2);
    for (byte b : data) {
      // Masking after the shift drops sign extension, so byte -1 maps to indices 15 and 15.
      r.append(HEX_DIGITS[(b >> 4) & 0xF]);
      r.append(HEX_DIGITS[(b & 0xF)]);
    }
    return r.toString();
  }

}
