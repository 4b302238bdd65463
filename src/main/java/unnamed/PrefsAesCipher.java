/*
 * Encrypts and decrypts byte arrays with a symmetric key that is kept in SharedPreferences in
 * wrapped form. The constructor loads and unwraps that key, or makes and stores a fresh one.
 * encrypt puts a new random IV in front of each output, and decrypt splits that IV off again. The
 * key name, cipher, IV length and IV spec all come from overridable methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenrevan.mename.ErrorLogger;
import com.telnenor.security.StringDecrypter;

import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PrefsAesCipher implements PrefsCipher {
    public final Cipher cipher;
    public final SecureRandom random = new SecureRandom();
    public Key key;

    /**
     * Calls getPrefsKeyName and createCipher, so a subclass override of either runs before the
     * subclass's own fields are set.
     */
    public PrefsAesCipher(Context context, KeyWrapper keyWrapper) throws Exception {
        String mKeyName = getPrefsKeyName();
        SharedPreferences prefs = context.getSharedPreferences(StringDecrypter.decrypt("\u007f{vy"), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String keyEncoded = prefs.getString(mKeyName, null);
        this.cipher = createCipher();
        String algorithm = StringDecrypter.decrypt("t");
        if (keyEncoded != null) {
            try {
                this.key = keyWrapper.unwrap(Base64.decode(keyEncoded, 0), algorithm);
                return;
            } catch (Exception e) {
                // Execution falls through to make a new key, and values encrypted under the old
                // key can no longer be decrypted by this instance.
                ErrorLogger.log(StringDecrypter.decrypt("\u007f{vz"), StringDecrypter.decrypt("\u007f{v{"), e);
            }
        }
        // No stored key or it could not be unwrapped: create a new one and store it wrapped.
        byte[] key = new byte[16];
        this.random.nextBytes(key);
        this.key = new SecretKeySpec(key, algorithm);
        edit.putString(mKeyName, Base64.encodeToString(keyWrapper.wrap(this.key), 0));
        // apply writes in the background; the new key is already in use in memory.
        edit.apply();
    }

    @Override
    public byte[] encrypt(byte[] value) throws Exception {
        int iv_length = getIvLength();
        byte[] iv = new byte[iv_length];
        this.random.nextBytes(iv);
        AlgorithmParameterSpec iv_spec = createIvSpec(iv);
        // Mode 1 is Cipher.ENCRYPT_MODE. Each call re-initialises the shared cipher, so calls on
        // one instance must not overlap.
        this.cipher.init(1, this.key, iv_spec);
        byte[] encrypted_value = this.cipher.doFinal(value);
        // The layout is the IV followed by the ciphertext; for example, a 16-byte IV and 32 bytes
        // of ciphertext give 48 bytes.
        byte[] result = new byte[iv_length + encrypted_value.length];
        System.arraycopy(iv, 0, result, 0, iv_length);
        System.arraycopy(encrypted_value, 0, result, iv_length, encrypted_value.length);
        return result;
    }

    @Override
    public byte[] decrypt(byte[] input) throws Exception {
        int iv_length = getIvLength();
        byte[] iv = new byte[iv_length];
        // Input shorter than the IV length makes this copy throw; for 48 bytes of input, the
        // remaining 32 bytes are the ciphertext.
        System.arraycopy(input, 0, iv, 0, iv_length);
        AlgorithmParameterSpec iv_spec = createIvSpec(iv);
        byte[] byte_value = new byte[input.length - getIvLength()];
        System.arraycopy(input, iv_length, byte_value, 0, byte_value.length);
        // Mode 2 is Cipher.DECRYPT_MODE, using the IV read from the first bytes of the input.
        this.cipher.init(2, this.key, iv_spec);
        return this.cipher.doFinal(byte_value);
    }

    public String getPrefsKeyName() {
        return StringDecrypter.decrypt("\u007f{vt");
    }

    public Cipher createCipher() throws Exception {
        return Cipher.getInstance(StringDecrypter.decrypt("\u007f{vu"));
    }

    public int getIvLength() {
        return 16;
    }

    public AlgorithmParameterSpec createIvSpec(byte[] iv) {
        return new IvParameterSpec(iv);
    }
}
