/*
 * Combines several X509TrustManagers into one that accepts a certificate chain if any member
 * accepts it. The Context constructors collect members into one ordered list: first, optionally,
 * from a keystore initialised without a stream, then from a located trust store, falling back to a
 * bundled asset store when none is found or it fails to load. They refuse to finish with an empty
 * list. Client and server checks walk that list in order and stop at the first acceptance.
 * getAcceptedIssuers concatenates every member's issuers. The last server chain offered is kept in
 * a public field.
 */
package unnamed;

import android.content.Context;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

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

public class CompositeTrustManager implements X509TrustManager {

    public static final String TAG = CompositeTrustManager.class.getSimpleName();

    /**
     * Chain most recently passed to checkServerTrusted; it is stored before any check runs, so it
     * is updated even when verification fails.
     */
    public X509Certificate[] certificates;
    /**
     * Members in the order they were added, which is the order checks consult them; each load step
     * appends without clearing.
     */
    public List<X509TrustManager> trustManagers = new ArrayList<X509TrustManager>();

    /**
     * Same as the two-argument Context constructor with the extra keystore skipped.
     */
    public CompositeTrustManager(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalArgumentException {
        this(context, false);
    }

    public final void loadAdditionalTrustManagers() {
        TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xy{y"));
        long time = System.currentTimeMillis();
        try {
            KeyStore keyStore = KeyStore.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xy{z"));
            // Loading with a null stream and null password initialises the keystore without
            // reading any data.
            keyStore.load(null, null);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xy{{"));
            factory.init(keyStore);

            TrustManager[] trustManagers = factory.getTrustManagers();
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    this.trustManagers.add((X509TrustManager) trustManagers[i]);
                }
            }
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            TrustStoreLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xy{t") + e.getMessage());
        }
        // Elapsed time is the difference of two currentTimeMillis readings, e.g. 1000 at start and
        // 1042 now logs 42.
        TrustStoreLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xy{u")
                + (System.currentTimeMillis() - time)
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zs|"));
    }

    public final void loadTrustStore(Context context)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxr|"));
        long time = System.currentTimeMillis();

        // Starts true so that only a failed load of a located stream, not its absence, turns on
        // the fallback below.
        boolean loaded = true;
        // A null stream means no trust store was located, which also leads to the asset fallback.
        InputStream trustStoreInputStream = TrustStoreLocator.openTrustStore(context);
        if (trustStoreInputStream != null) {
            // Try to load the trust store from the located stream
            try {
                TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxr}"));
                addTrustManagersFromStream(trustStoreInputStream);
            } catch (NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException e) {
                // failed to load the store, mark as not loaded and continue
                TrustStoreLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxr~") + e.getMessage());
                loaded = false;
            }
        }

        // Fall back to the trust store bundled in the assets
        if (!loaded || trustStoreInputStream == null) {
            // Runs both when no stream was located and when loading it failed; any exception
            // opening or reading the asset propagates out of the constructor.
            TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxr\u007f"));
            addTrustManagersFromStream(context.getAssets().open(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxrx")));
        }
        TrustStoreLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxry")
                + (System.currentTimeMillis() - time)
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zs|"));
    }

    public final void addTrustManagersFromStream(InputStream trustStoreInputStream)
            throws NoSuchAlgorithmException, KeyStoreException, CertificateException, IOException {
        // Unlike the located-store path, load errors here propagate to the caller, who decides
        // whether to fall back.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xy{{"));
            KeyStore ksTrust = KeyStore.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxrz"));

            // Uses a fixed encoded password rather than a caller-supplied one, which is what
            // separates this from loadTrustStoreWithPassword.
            ksTrust.load(trustStoreInputStream, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x").toCharArray());
            factory.init(ksTrust);

            TrustManager[] trustManagers = factory.getTrustManagers();
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    this.trustManagers.add((X509TrustManager) trustManagers[i]);
                }
            }
        } finally {
            // The stream is closed whether or not loading succeeded, so callers must not reuse it
            // afterwards.
            Closeables.closeQuietly(trustStoreInputStream);
        }
    }

    /**
     * Null stream or password throws IllegalArgumentException, but load errors are only logged, so
     * the instance can end up with no members and then rejects every server chain.
     */
    public CompositeTrustManager(InputStream trustStoreInputStream, String trustStorePassword)
            throws IllegalArgumentException {
        loadTrustStoreWithPassword(trustStoreInputStream, trustStorePassword);
    }

    public CompositeTrustManager(Context context, boolean loadAdditional)
            throws IOException, NoSuchAlgorithmException, CertificateException,
            KeyStoreException, IllegalArgumentException {
        // Checked before anything else, since both loading steps read from the context.
        if (context == null) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zp\u007f"));
        }
        // Runs before either store is loaded.
        ContextUtils.prepare(context);
        // Additional members are added first, so they are consulted before those from the trust
        // store.
        if (loadAdditional) {
            loadAdditionalTrustManagers();
        }
        loadTrustStore(context);

        // Guarantees that an instance built from a Context holds at least one member when
        // construction returns.
        if (trustManagers.isEmpty()) {
            throw new CertificateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xy{x"));
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType)
            throws CertificateException {
        TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxr{"));
        String message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxrt");
        // Members are tried in list order; a rejection is logged and the next one is tried, so
        // with an empty list this falls straight to the throw.
        for (X509TrustManager trustManager : trustManagers) {
            try {
                // The first trust manager to approve this certificate is enough.
                trustManager.checkClientTrusted(cert, authType);
                return;
            } catch (CertificateException e) {
                TrustStoreLog.error(TAG, message + e.getMessage());
            }
        }

        // Reached only when every member rejected the chain; the individual causes appear only in
        // the log.
        throw new CertificateException(message);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        setCertificates(cert);
        TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxru") + cert.length
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxs|") + authType);
        long time = System.currentTimeMillis();
        for (X509Certificate x509Certificate : cert) {
            TrustStoreLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxs}") + x509Certificate.getSubjectDN());
            TrustStoreLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxs~") + x509Certificate.getIssuerDN());
            TrustStoreLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxs\u007f") + x509Certificate.getSerialNumber());
        }
        // Captured once so the last-member test below compares against a fixed count.
        int trustManagerNum = trustManagers.size();
        for (int i = 0; i < trustManagerNum; i++) {
            try {
                TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxsx") + i);
                X509TrustManager trustManager = trustManagers.get(i);
                // Issuers are listed for logging only and do not affect the decision.
                X509Certificate[] certificateList = trustManager.getAcceptedIssuers();
                if (null != certificateList) {
                    TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxsy") + certificateList.length);

                    for (int issuer = 0; issuer < certificateList.length; issuer++) {
                        TrustStoreLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxsz")
                                + certificateList[issuer].getIssuerDN());
                    }
                }
                // The first trust manager to approve this certificate is enough.
                trustManager.checkServerTrusted(cert, authType);
                TrustStoreLog.info(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxs{")
                        + cert[cert.length - 1].getIssuerDN());
                return;
            } catch (CertificateException e) {
                TrustStoreLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxst") + e.getMessage()
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxsu") + i);
                // Only the last member's rejection is rethrown. With three members where the first
                // two reject and the third accepts, the method returns at the third; if all three
                // reject, the third's exception reaches the caller.
                if (i == trustManagerNum - 1) {
                    // The issuer of the last certificate in the chain is logged only when the
                    // chain is non-empty.
                    if (cert.length > 0) {
                        TrustStoreLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxp|")
                                + cert[cert.length - 1].getIssuerDN());
                    }
                    throw e;
                }
            }
        }
        // Without any trust manager the server cannot be verified.
        if (trustManagerNum == 0) {
            // Reached only when the list is empty, because with one or more members the loop
            // always either returns or rethrows.
            throw new CertificateException("No trust manager available to verify the server.");
        }
        TrustStoreLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxp}")
                + (System.currentTimeMillis() - time)
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zs|"));
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            // Issuers are concatenated in member order and duplicates are kept.
            List<X509Certificate> acceptedIssuerList = new ArrayList<>();
            for (X509TrustManager trustManager : trustManagers) {
                // A member returning null makes Arrays.asList throw, which the catch below turns
                // into an empty result.
                acceptedIssuerList.addAll(Arrays.asList(trustManager.getAcceptedIssuers()));
            }
            X509Certificate[] acceptedIssuers = new X509Certificate[acceptedIssuerList.size()];
            return acceptedIssuerList.toArray(acceptedIssuers);
        } catch (Exception e) {
            TrustStoreLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxpy") + e.getMessage());
        }
        // Returned on any failure, so callers never receive null.
        return new X509Certificate[0];
    }

    public void setCertificates(X509Certificate[] certificates) {
        this.certificates = certificates;
    }

    public final void loadTrustStoreWithPassword(
            InputStream trustStoreInputStream, String trustStorePassword) {
        // Both arguments are required before any work starts, and the stream is not closed on this
        // early throw.
        if (trustStoreInputStream == null || trustStorePassword == null) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxpx"));
        }
        long time = System.currentTimeMillis();

        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xy{{"));
            KeyStore ksTrust = KeyStore.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxrz"));

            ksTrust.load(trustStoreInputStream, trustStorePassword.toCharArray());
            factory.init(ksTrust);

            TrustManager[] trustManagers = factory.getTrustManagers();
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    this.trustManagers.add((X509TrustManager) trustManagers[i]);
                }
            }
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            TrustStoreLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxp~") + e.getMessage());
        } finally {
            // Closes the caller's stream in every case after the argument check passes.
            Closeables.closeQuietly(trustStoreInputStream);
        }

        TrustStoreLog.debug(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxp\u007f")
                + (System.currentTimeMillis() - time)
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zs|"));
    }
}
