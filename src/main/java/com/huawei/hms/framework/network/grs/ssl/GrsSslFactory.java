/*
 * Builds the TLS pieces used by HTTPS connections: one strict hostname verifier shared by all
 * callers, and a socket factory whose trust comes from a certificate asset chosen per brand. Each
 * call to createSslSocketFactory opens the asset again and builds a new trust manager and factory.
 */
package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.scankit.codec.TlsSocketFactory;
import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ssl.StrictHostnameVerifier;

import unnamed.CompositeTrustManager;

/**
 * Purpose: To create an {@code SSLSocketFactory} and {@code HostnameVerifier}.
 *
 */
public class GrsSslFactory {
    /**
     * Created once when the class loads; getHostnameVerifier hands every caller this same
     * instance.
     */
    private static final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier();

    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * Creates an {@code SSLSocketFactory}.
     *
     * @param context Context information of the entity.
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            // The asset name is the brand value GrsApp returns for a decrypted key, followed by a
            // decrypted suffix; a missing asset fails here with an IOException.
            InputStream certificateInputStream = context.getAssets().open(
                    GrsApp.getInstance().getBrand(StringDecrypter.decrypt("~xz"))
                    + StringDecrypter.decrypt("}y{|x"));
            CompositeTrustManager compositeTrustManager =
                    new CompositeTrustManager(certificateInputStream, StringDecrypter.decrypt("}x"));
            return new TlsSocketFactory(compositeTrustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any I/O or TLS setup failure is rethrown as an AssertionError, which is an Error, so
            // a caller catching only IllegalArgumentException, as openHttpsConnection does, does
            // not handle it.
            throw new AssertionError(e);
        }
    }
}
