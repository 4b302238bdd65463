/*
 * Builds a JSON object from the text, the hash value, at most the first three certificates in
 * encoded form, and a small nested object holding the number 32. The whole object is then encoded
 * with TokenCodec mode 10 and returned. If JSON building, token encoding or certificate encoding
 * fails, the error message is logged through CredentialLog and a fixed fallback string is returned
 * instead of throwing.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a text, a hash value and up to three certificates into an encoded JSON string.
 */
public class CertificateInfo {
    public String text;
    public String hashValue;
    public java.security.cert.Certificate[] certificates;

    /**
     * Creates an instance of this class with the corresponding fields.
     *
     * @param text The text to include.
     * @param certificates Chain certificates.
     * @param hashValue The hash value to include.
     */
    public CertificateInfo(String text, java.security.cert.Certificate[] certificates, String hashValue) {
        this.text = text;
        this.hashValue = hashValue;
        this.certificates = certificates;
    }

    @Override
    public String toString() {
        try {
            JSONObject builder = new JSONObject();
            JSONArray chainOut = new JSONArray();
            String textKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{s");
            String hashKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fvy");
            String extraValueKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fvz");
            String chainKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzt");
            String extraKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv{");
            builder.put(textKey, text);
            builder.put(hashKey, hashValue);
            // The loop is capped at three entries, so a chain of five certificates contributes
            // indices 0 to 2 only. The certificates array must be non-null, because a null array
            // throws NullPointerException, which the catch below does not handle.
            for (int i = 0; i < ((certificates.length > 3) ? 3 : certificates.length); i++) {
                chainOut.put(TokenCodec.encode(certificates[i].
                        getEncoded(), 2));
            }
            builder.put(chainKey, chainOut);

            // The extra object is serialized and encoded on its own first, so the outer JSON
            // carries it as an encoded string rather than as a nested object.
            JSONObject certificateAdditionalData = new JSONObject();
            certificateAdditionalData.put(extraValueKey, 32);
            builder.put(extraKey,
                    TokenCodec.encode(certificateAdditionalData.toString().getBytes(StandardCharsets.UTF_8), 10));

            // The outer JSON is turned into UTF-8 bytes and encoded once more, so the extra entry
            // ends up encoded twice in the result.
            return TokenCodec.encode(builder.toString().getBytes(StandardCharsets.UTF_8), 10);

        } catch (JSONException | CredentialException | CertificateEncodingException e) {
            Object[] params = {e.getMessage()};
            CredentialLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{z"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fvt"), params);
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        }
    }
}
