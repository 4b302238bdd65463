/*
 * Holds seven public fields and serializes them in toString. The fields are put into a JSON object
 * under decrypted keys, the JSON text is turned into UTF-8 bytes, and those bytes are encoded with
 * TokenCodec. A JSON or credential failure is logged, and a fixed decrypted fallback string is
 * returned instead of an exception.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecord {
    public int errorCode;
    public int retryCount;
    public String message;
    public String token;
    public int level;
    public String label;
    public String extra;

    public JsonRecord(int errorCode, int retryCount, String message, String token, int level, String label, String extra) {
        this.errorCode = errorCode;
        this.retryCount = retryCount;
        this.message = message;
        this.token = token;
        this.level = level;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public String toString() {
        try {
            // Create the json object to be encoded.
            final JSONObject jsonObj = new JSONObject();
            // Each field goes under its own decrypted key. Null strings are passed as they are,
            // and JSONObject.put with a null value removes the key instead of storing it.
            jsonObj.put(StringDecrypter.decrypt("~{s"), errorCode);
            jsonObj.put(StringDecrypter.decrypt("~{p"), retryCount);
            jsonObj.put(StringDecrypter.decrypt("~{q"), message);
            jsonObj.put(StringDecrypter.decrypt("~{v"), token);
            jsonObj.put(StringDecrypter.decrypt("~{w"), level);
            jsonObj.put(StringDecrypter.decrypt("~{t"), label);
            jsonObj.put(StringDecrypter.decrypt("~{u"), extra);

            // Encode the json object.
            final byte[] payload = jsonObj.toString().getBytes(StandardCharsets.UTF_8);
            // The second argument 10 is passed unchanged to TokenCodec.encode.
            return TokenCodec.encode(payload, 10);
        } catch (final JSONException | CredentialException cause) {
            // Only the exception message is logged, and the exception is then swallowed. As a
            // result, toString never throws these two types, and callers get the fallback value
            // below.
            CredentialLog.error(StringDecrypter.decrypt("~{z"), StringDecrypter.decrypt("~{{"), cause.getMessage());
        }
        return StringDecrypter.decrypt("}x");
    }
}
