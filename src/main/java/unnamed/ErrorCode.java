/*
 * Maps integer error codes to message strings and pairs a code with its message in a small value
 * object. A static block fills one shared HashMap when the class loads, decrypting each message.
 * fromCode and messageFor both look codes up there and fall back to the entry for 10000 when a
 * code is missing, so an unknown code yields that entry rather than null. Instances hold a public,
 * mutable code and message and print both through toString.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.HashMap;
import java.util.Map;

public class ErrorCode {
    /**
     * Filled by the static block below, but public and mutable, so any code that adds or removes
     * entries changes what fromCode and messageFor return everywhere. A HashMap keeps no order, so
     * the order of the puts has no effect on lookups.
     */
    public static final Map<Integer, String> messages = new HashMap();

    static {
        messages.put(0, StringDecrypter.decrypt("xyz~"));
        messages.put(1, StringDecrypter.decrypt("{~tt"));
        messages.put(200, StringDecrypter.decrypt("{~tu"));
        messages.put(201, StringDecrypter.decrypt("{~u|"));
        messages.put(202, StringDecrypter.decrypt("{~u}"));
        messages.put(203, StringDecrypter.decrypt("{~u~"));
        messages.put(204, StringDecrypter.decrypt("{~u\u007f"));
        messages.put(205, StringDecrypter.decrypt("{~ux"));
        messages.put(206, StringDecrypter.decrypt("{~uy"));
        messages.put(300, StringDecrypter.decrypt("{~uz"));
        messages.put(301, StringDecrypter.decrypt("{~u{"));
        messages.put(302, StringDecrypter.decrypt("{~ut"));
        messages.put(303, StringDecrypter.decrypt("{~uu"));
        messages.put(304, StringDecrypter.decrypt("{~z|"));
        messages.put(305, StringDecrypter.decrypt("{~z}"));
        messages.put(400, StringDecrypter.decrypt("{~z~"));
        messages.put(401, StringDecrypter.decrypt("{~z\u007f"));
        messages.put(402, StringDecrypter.decrypt("{~zx"));
        messages.put(403, StringDecrypter.decrypt("{~zy"));
        messages.put(404, StringDecrypter.decrypt("{~zz"));
        messages.put(405, StringDecrypter.decrypt("{~z{"));
        messages.put(406, StringDecrypter.decrypt("{~zt"));
        messages.put(407, StringDecrypter.decrypt("{~zu"));
        messages.put(408, StringDecrypter.decrypt("{~{|"));
        messages.put(409, StringDecrypter.decrypt("{~{}"));
        messages.put(410, StringDecrypter.decrypt("{~{~"));
        messages.put(411, StringDecrypter.decrypt("{~{\u007f"));
        messages.put(412, StringDecrypter.decrypt("{~{x"));
        messages.put(413, StringDecrypter.decrypt("{~{y"));
        messages.put(414, StringDecrypter.decrypt("{~{z"));
        messages.put(415, StringDecrypter.decrypt("{~{{"));
        messages.put(500, StringDecrypter.decrypt("{~{t"));
        messages.put(501, StringDecrypter.decrypt("{~{u"));
        messages.put(502, StringDecrypter.decrypt("{}r|"));
        messages.put(503, StringDecrypter.decrypt("{}r}"));
        messages.put(504, StringDecrypter.decrypt("{}r~"));
        messages.put(505, StringDecrypter.decrypt("{}r\u007f"));
        // 10000 is the fallback key for fromCode and messageFor; if this entry were removed, those
        // lookups would return a null message for unknown codes.
        messages.put(10000, StringDecrypter.decrypt("{}rx"));
        messages.put(10300, StringDecrypter.decrypt("{}ry"));
        messages.put(10302, StringDecrypter.decrypt("{}rz"));
        messages.put(10304, StringDecrypter.decrypt("~~{\u007f"));
        messages.put(10301, StringDecrypter.decrypt("{}r{"));
        messages.put(10315, StringDecrypter.decrypt("{}rt"));
        messages.put(10307, StringDecrypter.decrypt("{}ru"));
        messages.put(10309, StringDecrypter.decrypt("{}s|"));
        messages.put(40, StringDecrypter.decrypt("{}s}"));
        messages.put(41, StringDecrypter.decrypt("{}s~"));
        messages.put(80, StringDecrypter.decrypt("{}s\u007f"));
        messages.put(81, StringDecrypter.decrypt("{}sx"));
        messages.put(82, StringDecrypter.decrypt("{}sy"));
        messages.put(85, StringDecrypter.decrypt("{}sz"));
        messages.put(86, StringDecrypter.decrypt("{}s{"));
        messages.put(87, StringDecrypter.decrypt("{}st"));
        messages.put(88, StringDecrypter.decrypt("{}su"));
        messages.put(89, StringDecrypter.decrypt("{}p|"));
        messages.put(90, StringDecrypter.decrypt("{}p}"));
        messages.put(91, StringDecrypter.decrypt("{}p~"));
        messages.put(92, StringDecrypter.decrypt("{}p\u007f"));
        messages.put(93, StringDecrypter.decrypt("{}px"));
        messages.put(94, StringDecrypter.decrypt("{}py"));
        messages.put(95, StringDecrypter.decrypt("{}pz"));
        messages.put(96, StringDecrypter.decrypt("{}p{"));
        messages.put(98, StringDecrypter.decrypt("{}pt"));
        messages.put(99, StringDecrypter.decrypt("{}pu"));
        messages.put(97, StringDecrypter.decrypt("{}q|"));
        messages.put(105, StringDecrypter.decrypt("{}q}"));
        messages.put(106, StringDecrypter.decrypt("{}q~"));
        messages.put(110, StringDecrypter.decrypt("{}q\u007f"));
        messages.put(116, StringDecrypter.decrypt("{}qx"));
        messages.put(117, StringDecrypter.decrypt("{}qy"));
    }

    /**
     * Both fields are public and non-final, so they can be reassigned after construction.
     */
    public String message;
    public int code;

    public ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Builds a new ErrorCode on each call. Example: fromCode(404) keeps code 404 with its mapped
     * message, while fromCode(999) has no entry and returns code 10000 with the 10000 message, so
     * the requested code is lost.
     */
    public static ErrorCode fromCode(int code) {
        if (messages.containsKey(code)) {
            return new ErrorCode(code, messages.get(code));
        } else {
            return new ErrorCode(10000, messages.get(10000));
        }
    }

    /**
     * Same lookup as fromCode but returns only the string; for messageFor(999), key resolves to
     * 10000.
     */
    public static String messageFor(int which) {
        int key = (messages.containsKey(which)) ? which : 10000;
        return messages.get(key);
    }

    @Override
    public String toString() {
        // Joins two decrypted fragments with the code and message and closes with a quote and
        // brace; a null message is appended as the text null.
        return StringDecrypter.decrypt("{}qz") + this.code + StringDecrypter.decrypt("{}q{") + this.message + "'}";
    }
}
