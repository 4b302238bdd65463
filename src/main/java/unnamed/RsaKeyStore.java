/*
 * Holds a process-wide KeyStore that getInstance loads lazily under a shared lock, and decrypts
 * bytes with OAEP parameters using private keys fetched from the store by alias. getInstance must
 * succeed before getPrivateKey or decrypt is used, since both read the static keyStore. A
 * preference integer tracks a separate state: -1 means unset, 1 enabled and 0 disabled.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class RsaKeyStore {

    /**
     * Guards both the one-time store load and every decrypt call, so decryptions run one at a
     * time.
     */
    public static final Object lock = new Object();

    public static KeyStore keyStore;

    /**
     * Created eagerly; getInstance returns this same object on every successful call.
     */
    public static RsaKeyStore instance = new RsaKeyStore();

    public static RsaKeyStore getInstance() throws CryptoException {
        final String TAG = StringDecrypter.decrypt("\u007f{p~");
        synchronized (lock) {
            // Only the first successful call loads the store; after a failure keyStore stays null,
            // so the next call tries again.
            if (keyStore == null) {
                try {
                    KeyStore store = KeyStore.getInstance(StringDecrypter.decrypt("}z{|"));
                    // A KeyStore must be loaded before it is queried, and it is assigned to the
                    // static field only after load succeeds.
                    store.load(null);
                    keyStore = store;
                    CredentialLog.info(TAG, StringDecrypter.decrypt("\u007frv\u007f"));
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                    CredentialLog.error(TAG, StringDecrypter.decrypt("\u007frvx") + e.getMessage());
                    // Each failure is logged and rethrown as a CryptoException with code 1022, the
                    // same code that getPrivateKey and decrypt use.
                    throw new CryptoException(1022L, StringDecrypter.decrypt("\u007frvy") + e.getMessage());
                }
            }
        }

        return instance;
    }

    public static void enable(Context context) {
        String key = StringDecrypter.decrypt("\u007frvz");
        int state = PrefsUtil.getInt(key, -1, context);
        // Only the unset value -1 lets this proceed; once 1 or 0 is stored, later calls just log
        // and return.
        boolean enabled = state == -1 ? true : false;
        if (!enabled) {
            CredentialLog.info(StringDecrypter.decrypt("\u007f{p~"), StringDecrypter.decrypt("\u007frv{"));
            return;
        }

        // API level 24 (N) and above store 1; older devices store 0 through disable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PrefsUtil.putInt(key, 1, context);
        } else {
            disable(context);
        }
    }

    public static boolean isEnabled(Context context) {
        int state = PrefsUtil.getInt(StringDecrypter.decrypt("\u007frvz"), -1, context);
        // The unset value -1 counts as not enabled, just like 0.
        return state == 1;
    }

    public static void disable(Context context) {
        PrefsUtil.putInt(StringDecrypter.decrypt("\u007frvz"), 0, context);
    }

    public final PrivateKey getPrivateKey(String alias)  throws CryptoException {
        try {
            // Reads the static keyStore, which stays null until getInstance has loaded it;
            // KeyStore.getKey returns null for an unknown alias instead of throwing.
            return (PrivateKey) keyStore.getKey(alias, null);
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            String message = StringDecrypter.decrypt("\u007frvt") + e.getMessage();
            CredentialLog.error(StringDecrypter.decrypt("\u007f{p~"), message);
            throw new CryptoException(1022L, StringDecrypter.decrypt("\u007frvu") + e.getMessage());
        }
    }

    public byte[] decrypt(String alias, byte[] bytes) throws CryptoException {
        synchronized (lock) {
            try {
                Cipher cipher = Cipher.getInstance(StringDecrypter.decrypt("}~z}"));
                String algorithm = StringDecrypter.decrypt("y\u007fr");
                String mgfAlgorithm = StringDecrypter.decrypt("\u007frw|");
                MGF1ParameterSpec mgfParameterSpec = MGF1ParameterSpec.SHA1;
                PSource.PSpecified specified = PSource.PSpecified.DEFAULT;
                // MGF1 uses SHA-1 and the label source is PSpecified.DEFAULT; the digest and MGF
                // names come from StringDecrypter.
                OAEPParameterSpec oaepParams = new OAEPParameterSpec(algorithm, mgfAlgorithm, mgfParameterSpec, specified);
                // The key is fetched while the lock is held, so key reads are serialized with the
                // store load and with other decryptions.
                cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(alias), oaepParams);
                cipher.update(bytes);
                return cipher.doFinal();
            } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException |
                    IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
                String message = StringDecrypter.decrypt("\u007frw}") + e.getMessage();
                CredentialLog.error(StringDecrypter.decrypt("\u007f{p~"), message);
                throw new CryptoException(1022L, StringDecrypter.decrypt("\u007frw~") + e.getMessage());
            }
        }

    }

}
