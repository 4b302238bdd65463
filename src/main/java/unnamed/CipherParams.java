/*
 * Bundles an algorithm, key and parameter spec for making cipher engines. They are assembled
 * through CipherParamsBuilder, which starts from the preferred algorithm and turns an IV into the
 * spec that matches the algorithm current at that call. build needs both key and spec. Every
 * newEngine or newStreamEngine call wraps the algorithm in a fresh AlgorithmHolder and passes the
 * same key and spec to a new AeadCipher or StreamCipher.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

public class CipherParams {

    public static class CipherParamsBuilder {

        public Key key;
        public CipherAlgorithm algorithm;
        public AlgorithmParameterSpec spec;

        public CipherParamsBuilder() {

            algorithm = CipherAlgorithm.getPreferredAlg
                    (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t"));

        }

        public CipherParamsBuilder setKey(Key keyfromCommand) {

            this.key = keyfromCommand;

            return this;

        }

        /**
         * Set the algorithm before setIv: the spec type is chosen from the algorithm current at
         * that call, and changing the algorithm afterwards leaves the earlier spec in place.
         */
        public CipherParamsBuilder setAlgorithm(CipherAlgorithm algorithm) {

            this.algorithm = algorithm;

            return this;

        }

        public CipherParams build() throws ConfigException {

            // The algorithm is not checked here, only key and spec, and spec stays null until
            // setIv succeeds.
            if(key == null || spec == null) {

                throw new ConfigException
                        (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxqx"));

            }

            return new CipherParams(algorithm, key, spec);

        }

        public CipherParamsBuilder setIv(byte[] iv) throws ConfigException {

            // Ordinal 1 takes a plain IV, ordinal 2 a GCM spec
            switch(algorithm.ordinal()) {

                // Matching on ordinal ties this switch to the declaration order of
                // CipherAlgorithm's constants, so reordering them changes which spec is built.
                case 1:

                    spec = new IvParameterSpec
                        (CryptoUtils.copy(iv));

                    break;

                case 2:

                    // 128 is the GCM authentication tag length in bits.
                    spec = new GCMParameterSpec(128, CryptoUtils.copy(iv));

                    break;

                default:

                    throw new ConfigException
                            (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxqy"));

            }

            return this;

        }

    }

    public final CipherAlgorithm algorithm;
    public final Key key;
    public final AlgorithmParameterSpec spec;

    public CipherParams(CipherAlgorithm algorithm, Key key,
                        AlgorithmParameterSpec spec) {

        this.algorithm = algorithm;
        this.key = key;
        this.spec = spec;

    }

    public AeadEngine newEngine() throws ConfigException {

        AlgorithmHolder algorithmHolder = new AlgorithmHolder();

        algorithmHolder.setAlgorithm(algorithm);

        return new AeadCipher(key, algorithmHolder, spec);

    }

    public StreamEngine newStreamEngine() throws ConfigException {

        AlgorithmHolder algorithmHolder = new AlgorithmHolder();

        algorithmHolder.setAlgorithm(algorithm);

        return new StreamCipher(key, algorithmHolder, spec);

    }

}
