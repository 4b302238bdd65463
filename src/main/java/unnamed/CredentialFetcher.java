/*
 * Fetches a credential over the network by filling in three steps of its base class: building a
 * signed request body, reading the HTTP response, and parsing the returned JSON into a Credential.
 * HTTP failures and nonzero codes in the JSON each become a CredentialException with its own
 * numeric code. A code of 1 triggers one listener refresh and one repeated request. The shared
 * firstAttempt flag tracks that retry, so a second code of 1 from the same instance fails instead
 * of looping.
 */
package unnamed;

import android.content.Context;

import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.entity.ErrorBody;
import com.huawei.wisesecurity.ucs.credential.nativelib.UcsLib;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class CredentialFetcher extends BaseCredentialFetcher {

    public CredentialListener credentialListener;

    /**
     * Cleared after the first code-1 response and never set back, so each instance retries at most
     * once over its lifetime.
     */
    public boolean firstAttempt = true;

    public CredentialFetcher(CredentialClient credentialClient, Context context, NetworkCapability networkCapability, CredentialListener listener) throws CredentialException {
        super(credentialClient, context, networkCapability);
        this.credentialListener = listener;
        // The listener is initialized here, before any request can reach the refresh call in
        // parseCredential.
        listener.initialize();
    }

    @Override
    public String readResponseBody(NetworkResponse networkResponse) throws CredentialException {
        if (networkResponse.isSuccessful()) {
            return networkResponse.getBody();
        } else {
            // A failed response body is parsed as an error body so its message can be appended to
            // both the log line and the exception, which always carries code 1024.
            ErrorBody errorBody = ErrorBody.fromString(networkResponse.getBody());
            String errorMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~q~") + errorBody.getErrorMessage();
            CredentialLog.logError(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~py"), errorMessage);
            throw new CredentialException(1024L, errorMessage);
        }
    }

    @Override
    public Credential parseCredential(String str) throws CredentialException {
        int errorCode;
        try {
            JSONObject jsonObj = new JSONObject(str);
            // The code field is read as a string and then parsed as an int; malformed JSON or a
            // missing field maps to 1002, a non-numeric value to 2001.
            errorCode = Integer.parseInt(jsonObj.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p~")));
        } catch (JSONException e) {
            throw new CredentialException(1002L, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pu") + e.getMessage());
        } catch (NumberFormatException e) {
            throw new CredentialException(2001L, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pt") + e.getMessage());
        }

        switch (errorCode) {
            case 0:
                return this.credentialClient.genCredentialFromString(str);
            case 2:
                throw new CredentialException(1016L, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~px"));
            case 1:
                // Example: the first code-1 response refreshes and re-requests; if the repeated
                // request answers 1 again, firstAttempt is already false and 1021 is thrown.
                if (!firstAttempt) {
                    throw new CredentialException(1021L, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p{"));
                }
                CredentialLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~py"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pz"));
                this.credentialListener.refresh(true, new ResultCallback());
                // Cleared before the recursive request so the nested parseCredential call sees the
                // retry as already used.
                firstAttempt = false;
                return requestCredential(credentialPackage, requestKey, this.requestSubject, requestExtra);
            default:
                throw new CredentialException(1017L, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007f"));
        }
    }

    @Override
    public String buildRequestBody() throws CredentialException {
        // A missing stored value reads as -1, which is then logged and passed to the native
        // request builder as the version.
        int version = PrefsUtil.getInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fs"), -1, this.context);
        int soVersion = (int) UcsLib.ucsGetSoVersion();
        String reqLogStr = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~q|") + version + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~q}") + soVersion;
        CredentialLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~py"), reqLogStr);
        byte[] genReqJws = UcsLib.genReqJws(this.context, this.requestKey, this.requestSubject, 0, version);
        return new String(genReqJws, StandardCharsets.UTF_8);
    }
}
