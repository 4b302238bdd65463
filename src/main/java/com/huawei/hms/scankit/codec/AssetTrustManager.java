/*
 * Builds an X509 trust manager from a key store read out of the app's assets, and hands
 * certificate checks on to it. The constructor opens the asset stream and loads it into a
 * KeyStore. It then initialises a TrustManagerFactory with that store and keeps every
 * X509TrustManager the factory returns. Construction fails if none is found, and the stream is
 * closed in finally whether loading succeeds or not. Client and server checks go only to the first
 * kept manager, while the accepted-issuer list merges all of them.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class AssetTrustManager implements X509TrustManager {

    /**
     * Filled only by the constructor, in the factory's order; it is public, so the check methods
     * test it again for emptiness.
     */
    public List<X509TrustManager> trustManagers;

    public AssetTrustManager(Context context)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        trustManagers = new ArrayList<>();
        // A null context throws before any asset is opened, so there is no stream to close.
        if (context == null) {
            throw new IllegalArgumentException(
                    StringDecrypter.decrypt("urry"));
        }

        InputStream caInput = null;
        try {

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    StringDecrypter.decrypt("xy{{"));

            KeyStore keyStore = KeyStore.getInstance(
                    StringDecrypter.decrypt("xxrz"));

            caInput = context.getAssets().open(
                    StringDecrypter.decrypt("urrx"));
            caInput.reset();
            // The store is loaded from the opened asset stream, with a decrypted string as its
            // password.
            keyStore.load(caInput, StringDecrypter.decrypt("}x").toCharArray());

            tmf.init(keyStore);

            TrustManager[] tms = tmf.getTrustManagers();
            // A factory may return trust managers of other kinds; only the X509 ones are kept, so
            // index 0 is the factory's first X509 manager.
            for (int i = 0; i < tms.length; i++) {
                if (tms[i] instanceof X509TrustManager) {
                    trustManagers.add((X509TrustManager) tms[i]);
                }
            }

            // An empty list would leave nothing to check certificates with, so construction ends
            // with CertificateException instead.
            if (trustManagers.isEmpty()) {
                throw new CertificateException(
                        StringDecrypter.decrypt("xy{x"));
            }
        } finally {
            // This runs on success and on failure; caInput is still null if an exception came
            // before the open call, such as from the factory lookup.
            IoUtils2.closeQuietly((Closeable) caInput);
        }
    }

    @Override
    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType)
            throws CertificateException {
        if (trustManagers.isEmpty()) {
            throw new CertificateException(
                    StringDecrypter.decrypt("urrz"));
        }

        // Only the first kept manager decides; any others are never consulted for client checks.
        trustManagers.get(0).checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType)
            throws CertificateException {
        if (trustManagers.isEmpty()) {
            throw new CertificateException(
                    StringDecrypter.decrypt("xxrt"));
        }

        // As with client checks, only the first manager decides.
        trustManagers.get(0).checkServerTrusted(chain, authType);
    }

    @Override
    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        try {
            List<X509Certificate> x509Certificates = new ArrayList<>();
            // Issuers from every manager are joined in list order without removing duplicates, so
            // managers with 3 and 2 issuers give an array of 5.
            for (X509TrustManager x509TrustManager : trustManagers) {
                List<X509Certificate> arrayList = Arrays.asList(x509TrustManager.getAcceptedIssuers());
                x509Certificates.addAll(arrayList);
            }

            X509Certificate[] x509Certificate = new X509Certificate[x509Certificates.size()];
            x509Certificates.toArray(x509Certificate);
            return x509Certificate;
        } catch (Exception e) {
            String errorMsgInfo = TextBuilder.newBuilder(
                    StringDecrypter.decrypt("xxpy"))
                    .append(e.getMessage())
                    .toString();
            Logger2.d(StringDecrypter.decrypt("urr{"), errorMsgInfo);
            return new X509Certificate[0];
        }
    }
}
