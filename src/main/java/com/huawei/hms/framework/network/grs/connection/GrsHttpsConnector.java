package com.huawei.hms.framework.network.grs.connection;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.util.UserAgentBuilder;
import com.huawei.hms.framework.network.grs.ssl.GrsSslFactory;
import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Purpose: Provides methods for common HTTP requests.
 *
 */
public class GrsHttpsConnector {
    /**
     * Establish HTTPS connection
     *
     * @param domain             The domain and path
     * @param context            Context Android context
     * @param networkProviderSuffix suffix passed to the User-Agent builder
     * @return {@link java.net.HttpURLConnection} An {@code HttpsURLConnection} for the request,
     *         or null if the address is empty or not HTTPS.
     * @throws IOException Unable to establish HTTPS connection.
     */
    public static HttpsURLConnection openHttpsConnection(String domain, Context context,
        String networkProviderSuffix) throws IOException {
        // An empty or null address yields null without any network call, so callers must check for
        // null.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        // A malformed address throws MalformedURLException, which is an IOException and reaches
        // the caller.
        URL url = new URL(domain);
        // openConnection does not connect yet, so every setting below still applies to this
        // request.
        URLConnection connection = url.openConnection();
        String tag = StringDecrypter.decrypt("}yzu}");
        // Any non-HTTPS address, such as a plain http URL, yields a connection of another type and
        // null is returned.
        if (!(connection instanceof HttpsURLConnection)) {
            Logger.w(tag, StringDecrypter.decrypt("}y{|{"));
            return null;
        }
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;

        try {
            // Any checked failure while building the socket factory surfaces as an AssertionError,
            // which this catch does not handle.
            httpsURLConnection.setSSLSocketFactory(GrsSslFactory.createSslSocketFactory(context));
            httpsURLConnection.setHostnameVerifier(GrsSslFactory.getHostnameVerifier());
        } catch (IllegalArgumentException e) {
            Logger.w(tag, StringDecrypter.decrypt("}yzu|"));
        }

        // Connect and read each time out after 10 seconds.
        httpsURLConnection.setConnectTimeout(10000);
        httpsURLConnection.setReadTimeout(10000);
        // Needed so writeRequestBody can call getOutputStream; with HttpURLConnection this turns
        // the request into a POST.
        httpsURLConnection.setDoOutput(true);
        httpsURLConnection.setUseCaches(false);

        String ua = UserAgentBuilder.buildUserAgentFromSuffix(context, StringDecrypter.decrypt("}yzus"),
                networkProviderSuffix);
        Logger.d(tag, StringDecrypter.decrypt("}yzur") + ua);

        httpsURLConnection.setRequestProperty(StringDecrypter.decrypt("t~w"), ua);

        return httpsURLConnection;
    }

    /**
     * Writes the request body for the given {@link HttpsURLConnection}.
     *
     * @param requestBody The requestBody
     * @param connection  HttpURLConnection
     * @throws IOException Unable to write the request body
     */
    public static void writeRequestBody(HttpsURLConnection connection, String requestBody) throws IOException {
        String tag = StringDecrypter.decrypt("}yzu}");
        // A null body or null connection is only logged; nothing is written and no exception is
        // thrown.
        if (requestBody == null) {
            Logger.i(tag, StringDecrypter.decrypt("}y{|z"));
            return;
        }
        if (connection == null) {
            Logger.i(tag, StringDecrypter.decrypt("}y{|y"));
            return;
        }
        OutputStream out = null;
        try {
            // getOutputStream opens the connection if it is not open yet, so all request
            // properties must be set before this call.
            out = connection.getOutputStream();
            out.write(requestBody.getBytes(StringDecrypter.decrypt("{\u007fr")));
            out.flush();
        } finally {
            // Runs even when the write or flush throws.
            IoUtils.closeSecure(out);
        }
    }

}
