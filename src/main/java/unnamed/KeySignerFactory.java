package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * Holds an algorithm and a key and creates keyed operations from them.
 */
public class KeySignerFactory {

    public final KeyAlgorithm algorithm;
    public final Key key;

    public KeySignerFactory(final KeyAlgorithm algorithm, final Key key) {
        this.algorithm = algorithm;
        this.key = key;
    }

    /**
     * Creates a new keyed operation for this algorithm and key.
     */
    public KeyedOperation createCipher() throws ConfigException {
        // Each call builds a new spec and operation from the stored algorithm and key.
        final AlgorithmSpec cipher = new AlgorithmSpec();
        cipher.setAlgorithm(this.algorithm);
        return new KeySigner(key, cipher, null);
    }

    public static class Builder {
        /**
         * Chosen when the Builder is created; setAlgorithm replaces it.
         */
        public KeyAlgorithm algorithm = KeyAlgorithm.getPreferredAlg(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tzq"));
        public Key key;

        public Builder setAlgorithm(final KeyAlgorithm algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        public Builder setKey(byte[] keyBytes) {
            // The key takes the algorithm set at this moment, so call setAlgorithm before setKey.
            key = new SecretKeySpec(keyBytes, algorithm.getTransformation());
            return this;
        }

        public KeySignerFactory build() throws ConfigException {
            // build fails unless setKey was called.
            if (key == null) {
                throw new ConfigException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{}v~"));
            }
            return new KeySignerFactory(algorithm, key);
        }
    }


}
