/*
 * Builds URLs by asking a GrsClient for a base address and appending fixed path text. The client
 * is configured once with a default service country. getUrl also appends the payment type and the
 * postback URL exactly as given, without encoding them.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.telnenor.security.StringDecrypter;

public class GrsUrlProvider implements UrlProvider {

    public GrsClient grsClient;

    public GrsUrlProvider(Context context, String defaultServiceCountry) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setSerCountry(defaultServiceCountry);
        grsClient = new GrsClient(context, info);
    }

    @Override
    public String getDefaultUrl() {
        return new StringBuilder()
                .append(grsClient.synGetGrsUrl(StringDecrypter.decrypt("~xq"), StringDecrypter.decrypt("~xv")))
                .append(StringDecrypter.decrypt("~xw"))
                .toString();
    }

    @Override
    public String getUrl(String paymentType, String postbackUrl) {
        // Uses the same first lookup key as getDefaultUrl but a different second key, so the two
        // methods can resolve to different base addresses.
        return new StringBuilder()
                .append(grsClient.synGetGrsUrl(StringDecrypter.decrypt("~xq"), StringDecrypter.decrypt("~xt")))
                .append(StringDecrypter.decrypt("~xu")).append(paymentType).append(StringDecrypter.decrypt("~xz")).append(postbackUrl)
                .toString();
    }

}
