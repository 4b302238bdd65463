/*
 * Sends one status request to a configured endpoint and reports whether the server answered with a
 * success code. isSuccessful builds an ApiRequest from the caller's headers plus two extra
 * headers, a body field and a query parameter, then executes it. The nested ResponseStatus decides
 * success and the message text from its resCode through LocationHelper.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Map;

public class ApiStatusChecker {

    public static class ResponseStatus extends BaseResponse {

        @SerializedName("resCode")
        private int resCode = -1;

        @Override
        public boolean isSuccess() {
            return LocationHelper.isZeroCode(resCode);
        }

        @Override
        public String getMessage() {
            return LocationHelper.errorCodeToString(resCode);
        }
    }

    public boolean isSuccessful(Map<String, String> headers, UploadConfig uploadConfig, String cId, String cSID, String cSIG) {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}w|"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}w}")
        );
        ApiRequest request = new ApiRequest(uploadConfig.endpoint, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}w~"));
        // cId is sent twice: as a field keyed by the config's idKey and as a query parameter.
        request.addHeaders(headers)
                .addHeader(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}w\u007F"), cSID)
                .addHeader(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}wx"), cSIG)
                .addField(uploadConfig.idKey, cId)
                .addQueryParam(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ys|"),
                        cId
                );

        ResponseStatus r = request.execute(ResponseStatus.class);
        // A null response counts as failure, the same as a non-success code.
        return r != null && r.isSuccess();
    }
}
