package unnamed;

import android.content.Context;

import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;

import javax.crypto.Cipher;

/**
 * A key pair kept in the Android key store under the subclass's alias, created on first use with
 * the subclass's generation spec (valid from now for VALIDITY_YEARS); encrypts with its public key
 * and decrypts with its private key, using the subclass's cipher and parameters.
 */
public abstract class AbstractKeyHelper {
    public static final String KEY_STORE = "AndroidKeyStore";
    public static final String KEY_ALGORITHM = "RSA";
    public static final int VALIDITY_YEARS = 10;

    protected final Context context;
    protected final String keyAlias;
    private final KeyStore keyStore;

    protected AbstractKeyHelper(Context context) throws Exception {
        this.context = context;
        this.keyAlias = getAlias();
        keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (!keyStore.containsAlias(keyAlias)) {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, VALIDITY_YEARS);
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM, KEY_STORE);
            generator.initialize(createKeyGenParameterSpec(context, start, end));
            generator.generateKeyPair();
        }
    }

    public abstract String getAlias();

    public abstract Cipher createCipher() throws Exception;

    public abstract AlgorithmParameterSpec getOaepParameterSpec();

    public abstract AlgorithmParameterSpec createKeyGenParameterSpec(Context context, Calendar start, Calendar end);

    public byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = createCipher();
        cipher.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(keyAlias).getPublicKey(), getOaepParameterSpec());
        return cipher.doFinal(data);
    }

    public byte[] decrypt(byte[] data) throws Exception {
        Key key = keyStore.getKey(keyAlias, null);
        Cipher cipher = createCipher();
        cipher.init(Cipher.DECRYPT_MODE, key, getOaepParameterSpec());
        return cipher.doFinal(data);
    }
}
