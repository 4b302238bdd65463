package unnamed;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

/** Encrypts data with a key, an algorithm and its parameters (IV or GCM nonce). */
public class AeadCipher implements AeadEngine {
    public final Key key;
    public final AlgorithmHolder holder;
    public final AlgorithmParameterSpec spec;

    public AeadCipher(Key key, AlgorithmHolder holder, AlgorithmParameterSpec spec) {
        this.key = key;
        this.holder = holder;
        this.spec = spec;
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws ConfigException {
        return JceCipherRunner.run(Cipher.ENCRYPT_MODE, key, holder, spec, plaintext);
    }
}
