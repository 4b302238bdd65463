package unnamed;

import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.security.InvalidKeyException;

/** ChaCha20 (RFC 8439) starting at block initialCounter. */
public final class ChaChaEngine extends CipherEngine {
    public ChaChaEngine(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override
    public byte[] process(byte[] nonce, byte[] input) {
        if (nonce.length != NONCE_SIZE) {
            throw new IllegalArgumentException("The nonce length in bytes must be 12.");
        }
        ChaCha7539Engine engine = new ChaCha7539Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        engine.skip(64L * initialCounter);
        byte[] out = new byte[input.length];
        engine.processBytes(input, 0, input.length, out, 0);
        return out;
    }
}
