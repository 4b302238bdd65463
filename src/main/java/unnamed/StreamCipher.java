package unnamed;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

/** Decrypts data with a key, an algorithm and its parameters (IV or GCM nonce). */
public class StreamCipher implements StreamEngine {
    public final Key key;
    public final AlgorithmHolder holder;
    public final AlgorithmParameterSpec spec;

    public StreamCipher(Key key, AlgorithmHolder holder, AlgorithmParameterSpec spec) {
        this.key = key;
        this.holder = holder;
        this.spec = spec;
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws ConfigException {
        return JceCipherRunner.run(Cipher.DECRYPT_MODE, key, holder, spec, ciphertext);
    }
}
