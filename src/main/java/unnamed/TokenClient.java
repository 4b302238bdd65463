package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Asks the log collector for an upload token. The answer may name another host for the uploads;
 * without one the uploads stay on the host that was asked.
 */
public class TokenClient {
    public static final String TOKEN_PATH = "/logupload/v1/token";

    public static class TokenResponse extends BaseResponse {
        @SerializedName("resCode")
        public int resCode = -1;

        @SerializedName("host")
        public String host;

        @SerializedName("token")
        public String token;

        @Override
        public boolean isSuccess() {
            return LocationHelper.isZeroCode(resCode);
        }

        @Override
        public String getMessage() {
            return LocationHelper.errorCodeToString(resCode);
        }
    }

    /** Returns null when the request fails, the answer is not a success or holds no token. */
    public UploadConfig requestEndpoint(UploadConfig base, Map<String, String> params, String sessionId) {
        TokenResponse response = new HttpRequest(base.host, TOKEN_PATH)
                .addQueryParams(params)
                .setCredential(base.credential, sessionId)
                .execute(TokenResponse.class);
        if (response == null || !response.isSuccess() || TextUtils.isEmpty(response.token)) {
            AppLog.error(HttpRequest.TAG, "no upload token");
            return null;
        }
        return new UploadConfig(TextUtils.isEmpty(response.host) ? base.host : response.host, response.token);
    }
}
