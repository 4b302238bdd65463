/*
 * Builds key strings from an app id, user id and signature, and encodes small JSON documents for
 * requests. The outer class joins its public fields with one fixed decoded separator and throws a
 * CredentialException with code 2001 when a needed field is empty. The nested SignedParams and
 * KeyPayload render themselves through toString as JSON passed to TokenCodec, so callers get the
 * encoded form from string conversion.
 */
package unnamed;

import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {
    public String appId;
    public String userId;
    public String signature;

    public static class SignedParams {
        public String appId;
        public String userId;
        public String sign;

        public SignedParams(String appId, String userId, String sign) {
            this.appId = appId;
            this.userId = userId;
            this.sign = sign;
        }

        /**
         * Encodes the JSON as UTF-8 and passes the bytes to TokenCodec with flags 10. On a JSON or
         * credential failure it logs the message and returns a fixed fallback string instead of
         * throwing.
         */
        @Override
        public String toString() {
            JSONObject o = null;
            try {
                o = new JSONObject();
                o.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{zt\u007f"), this.appId);
                o.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{ztx"), this.userId);
                // The sign key is written only when sign is non-empty, so an unsigned request gets
                // a two-field document.
                if (!TextUtils.isEmpty(this.sign)) {
                    o.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{zty"), this.sign);
                }
                String paramDoc = o.toString();
                byte[] byteData = paramDoc.getBytes(StandardCharsets.UTF_8);
                return TokenCodec.encode(byteData, 10);
            } catch (JSONException | CredentialException e) {
                Object[] arr = {e.getMessage()};
                CredentialLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{ztz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{zt{"), arr);
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            }
        }
    }

    public static class KeyPayload {
        public String payload;

        public KeyPayload(String payload) {
            this.payload = payload;
        }

        @Override
        public String toString() {
            JSONObject o = null;
            try {
                o = new JSONObject();
                o.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{s"), this.payload);
                String paramDoc = o.toString();
                byte[] byteData = paramDoc.getBytes(StandardCharsets.UTF_8);
                return TokenCodec.encode(byteData, 10);
            } catch (JSONException | CredentialException e) {
                Object[] arr = {e.getMessage()};
                CredentialLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{ztz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~w}r"), arr);
            }
            // Reached only after a caught failure, since the try returns on success; it returns
            // the same decoded fallback as SignedParams.
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        }
    }

    public String getFullKey() throws CredentialException {
        // All three fields are checked here, so the check inside getBaseKey cannot throw on this
        // path.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(signature)) {
            throw new CredentialException(2001L, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fzt"));
        }
        // The result is appId, separator, userId, separator, signature, with the same separator
        // both times.
        return this.getBaseKey() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzv") + signature;
    }

    public String getBaseKey() throws CredentialException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(userId)) {
            throw new CredentialException(2001L, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fzu"));
        }
        // Needs only appId and userId, so it works before a signature is set.
        return appId + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzv") + userId;
    }
}
