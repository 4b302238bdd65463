/*
 * Splits a token string on a decrypted separator and parses the segments in order. Segment 0
 * becomes a JSON header with a key id and two parts, segment 1 becomes JSON metadata with a label
 * and a version, and segment 2 becomes the raw signature bytes. The payload keeps the text before
 * the last occurrence of another separator. Every failure surfaces as CredentialException code
 * 1012 with a step-specific message, and the first failing step aborts construction.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenParser {
  public static class Header2 {
    public String keyId;
    public String[] parts;
  }

  public static class Metadata {
    public int version;
    public String label;
  }

  public Header2 header;
  public Metadata metadata;
  public String payload; // string representation
  public byte[] signature; // binary form of the signature

  public TokenParser(final String tokenStr) throws CredentialException {
    // String.split treats the separator as a regular expression and drops trailing empty segments,
    // so the segment count can be smaller than expected.
    final String[] parts = tokenStr.split(StringDecrypter.decrypt("xzq"));

    parseHeader(parts);
    parseMetadata(parts);
    parseTail(tokenStr, parts);
  }

  public void parseHeader(final String[] parts) throws CredentialException {
    try {
      // A missing segment raises ArrayIndexOutOfBoundsException, and the catch below turns it into
      // code 1012.
      final byte[] headerRaw = TokenCodec.decode(parts[0], 8);
      final JSONObject headerJson = new JSONObject(new String(headerRaw, StandardCharsets.UTF_8));
      final JSONArray headerParts = headerJson.optJSONArray(StringDecrypter.decrypt("xzt"));
      // optJSONArray returns null when the key is absent, which makes optString throw a
      // NullPointerException that is caught below. A one-element array gives an empty second part.
      final String[] headerPartsVal = {headerParts.optString(0), headerParts.optString(1)};

      header = new Header2();
      header.keyId = headerJson.getString(StringDecrypter.decrypt("~{s"));
      header.parts = headerPartsVal;
    } catch (final RuntimeException | JSONException cause) {
      throw new CredentialException(1012L, StringDecrypter.decrypt("xzu"));
    }
  }

  public void parseMetadata(final String[] parts) throws CredentialException {
    try {
      final byte[] metadataRaw = TokenCodec.decode(parts[1], 8);
      final JSONObject metadataJson = new JSONObject(new String(metadataRaw, StandardCharsets.UTF_8));

      metadata = new Metadata();
      metadata.label = metadataJson.getString(StringDecrypter.decrypt("xzz"));
      // getString and getInt throw JSONException when the key is missing or the value has the
      // wrong type.
      metadata.version = metadataJson.getInt(StringDecrypter.decrypt("xz{"));
    } catch (final RuntimeException | JSONException cause) {
      throw new CredentialException(
          1012L, StringDecrypter.decrypt("xyr"));
    }
  }

  public void parseTail(String tokenStr, String[] parts) throws CredentialException {
    try {
      signature = TokenCodec.decode(parts[2], 8);
      // If the separator is absent, lastIndexOf gives -1 and substring throws. That exception is
      // also caught below.
      payload = tokenStr.substring(0, tokenStr.lastIndexOf(StringDecrypter.decrypt("xzv")));
    } catch (final CredentialException | RuntimeException ignored) {
      throw new CredentialException(1012L, StringDecrypter.decrypt("xzw"));
    }
  }
}
