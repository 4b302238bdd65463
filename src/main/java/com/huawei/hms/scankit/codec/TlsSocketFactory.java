/*
 * An SSLSocketFactory that builds sockets from its own SSLContext, set up with one trust manager
 * and no key managers. The trust manager is either an AssetTrustManager made from a Context or one
 * passed in. Every SSLSocket it creates is limited to a single protocol name and loses any enabled
 * cipher suite whose name contains a keyword from a fixed list. A synchronized getInstance lazily
 * builds one shared factory from the first Context it is given.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class TlsSocketFactory extends SSLSocketFactory {

    public static SocketFactory instance;

    /**
     * Field initialisers run before either constructor body, so both constructors init this
     * context; the same protocol name is the only one setTlsProtocol enables.
     */
    public final SSLContext sslContext = SSLContext.getInstance(StringDecrypter.decrypt("\u007f}u"));

    public TlsSocketFactory(Context context)
            throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        X509TrustManager[] trustManagers = new X509TrustManager[1];
        trustManagers[0] = new AssetTrustManager(context);
        // Null key managers mean no client certificate is offered; a null SecureRandom makes the
        // context use its default source.
        sslContext.init(null, trustManagers, null);
    }

    /**
     * Same sockets over the given trust manager instead of AssetTrustManager.
     */
    public TlsSocketFactory(X509TrustManager trustManager) throws KeyManagementException, NoSuchAlgorithmException {
        sslContext.init(null, new X509TrustManager[] {trustManager}, null);
    }

    /**
     * Errors are logged and null is returned, so callers must handle null. instance stays null
     * after a failure, so the next call tries again. Once built, later Context arguments are
     * ignored.
     */
    public static synchronized SocketFactory getInstance(Context context) {
        try {
            if (instance == null) {
                instance = new TlsSocketFactory(context);
            }
            return instance;
        } catch (KeyManagementException e) {
            Logger2.error(StringDecrypter.decrypt("}{qzx"), "getLocalInstanceLock(): Failed to new SSLSocketFactory instance,Key Manage!");
            return null;
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(StringDecrypter.decrypt("}{qzx"), StringDecrypter.decrypt("}{qz|"));
            return null;
        } catch (KeyStoreException e) {
            Logger2.error(StringDecrypter.decrypt("}{qzx"), StringDecrypter.decrypt("}{qz}"));
            return null;
        } catch (GeneralSecurityException e) {
            Logger2.error(StringDecrypter.decrypt("}{qzx"), StringDecrypter.decrypt("}{qz~"));
            return null;
        } catch (IOException e) {
            Logger2.error(StringDecrypter.decrypt("}{qzx"), StringDecrypter.decrypt("}{qz\u007f"));
            return null;
        }
    }

    /**
     * Matched as case-sensitive substrings of cipher suite names, so one keyword can remove many
     * suites.
     */
    public static final String[] weakCipherKeywords = {StringDecrypter.decrypt("}{qzz"), StringDecrypter.decrypt("x\u007fp|"),
            StringDecrypter.decrypt("x\u007fpx"), StringDecrypter.decrypt("x\u007fsu"),
            StringDecrypter.decrypt("}{qzy"), StringDecrypter.decrypt("uxu"),
            StringDecrypter.decrypt("x\u007fsx"), StringDecrypter.decrypt("x\u007fsy"),
            StringDecrypter.decrypt("x\u007fsz"), StringDecrypter.decrypt("x\u007fs{"),
            StringDecrypter.decrypt("x\u007fst"), StringDecrypter.decrypt("x\u007fp}"),
            StringDecrypter.decrypt("x\u007fp~"), StringDecrypter.decrypt("x\u007fp\u007f"),
            StringDecrypter.decrypt("x\u007fpy"), StringDecrypter.decrypt("}\u007fu"),
            StringDecrypter.decrypt("x\u007fpz"), StringDecrypter.decrypt("x\u007fs\u007f")};

    /**
     * Applies the protocol limit and then the cipher filter; a plain Socket is returned untouched.
     */
    private void configureSocket(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            setTlsProtocol(sslSocket);
            filterWeakCiphers(sslSocket);
        }
    }

    /**
     * The surviving suites keep their order. If every suite matches a keyword, the socket is given
     * an empty array, and a null or empty list leaves the socket unchanged.
     */
    public static void filterWeakCiphers(SSLSocket sslSocket) {
        String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
        if (enabledCipherSuites == null || enabledCipherSuites.length == 0) {
            return;
        }
        List<String> ciphers = new ArrayList<>();
        for (int i = 0; i < enabledCipherSuites.length; i++) {
            if (!isWeakCipher(enabledCipherSuites[i])) {
                ciphers.add(enabledCipherSuites[i]);
            }
        }
        sslSocket.setEnabledCipherSuites(ciphers.toArray(new String[ciphers.size()]));
    }

    /**
     * Returns true at the first keyword found anywhere in the suite name; false only after every
     * keyword is checked.
     */
    public static boolean isWeakCipher(String cipherSuite) {
        String[] weakCipherKeywords = TlsSocketFactory.weakCipherKeywords;
        for (String weakCipherKeyword : weakCipherKeywords) {
            if (cipherSuite.contains(weakCipherKeyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the socket's whole protocol list with the single protocol name, so no other
     * protocols stay enabled.
     */
    private void setTlsProtocol(SSLSocket sslSocket) {
        if (sslSocket != null) {
            sslSocket.setEnabledProtocols(new String[] {StringDecrypter.decrypt("\u007f}u")});
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        configureSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        // Delegates to the two-argument form, so localHost and localPort are not applied to the
        // socket.
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // The address becomes its literal IP text, and that text is the host name the TLS socket
        // is created with.
        return createSocket(host.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the connected socket s; with autoClose true, closing the returned socket
        // also closes s.
        Socket socket = sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        configureSocket(socket);
        return socket;
    }
}
