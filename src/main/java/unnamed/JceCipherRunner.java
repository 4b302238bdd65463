package unnamed;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

/** Runs a JCE cipher of the holder's algorithm once; failures become ConfigException. */
final class JceCipherRunner {
    private JceCipherRunner() {
    }

    static byte[] run(int mode, Key key, AlgorithmHolder holder, AlgorithmParameterSpec spec, byte[] input) throws ConfigException {
        if (holder.getAlgorithm() == null || holder.getAlgorithm() == CipherAlgorithm.UNKNOWN) {
            throw new ConfigException("no cipher algorithm");
        }
        try {
            Cipher cipher = Cipher.getInstance(holder.getAlgorithm().getTransformation());
            cipher.init(mode, key, spec);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new ConfigException(e.getMessage());
        }
    }
}
