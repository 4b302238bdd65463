/*
 * Joins a set of AEAD keys into one Aead. Encryption uses the primary entry and puts its prefix in
 * front of the result. Decryption uses the first five bytes to find candidate entries and falls
 * back to entries looked up without a prefix. register passes a new wrapper to
 * Registry.registerPrimitive, and wrap builds the combined primitive for a given set.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.Bytes;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

public class PrimitiveWrapper implements PrimitiveSetWrapper<Aead, Aead> {
    public static final Logger logger = Logger.getLogger(PrimitiveWrapper.class.getName());

    public static class WrappedPrimitive implements Aead {
        public PrimitiveSet<Aead> primitiveSet;

        public WrappedPrimitive(PrimitiveSet<Aead> primitiveSet2) {
            this.primitiveSet = primitiveSet2;
        }

        @Override
        public byte[] encrypt(byte[] input, byte[] associatedData) throws GeneralSecurityException {
            // Output is the primary's prefix followed by its ciphertext; if that prefix is empty,
            // the bare ciphertext is returned and decrypt reaches it through the raw entries.
            return Bytes.concat(
                    this.primitiveSet.getPrimary().getPrefix(),
                    this.primitiveSet.getPrimary().getPrimitive().encrypt(input, associatedData)
            );
        }

        @Override
        public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            // try the keys matching the 5-byte prefix first, then the raw keys
            if (ciphertext.length > 5) {
                // Example: a 30-byte input gives bytes 0–4 as the lookup key and the other 25
                // bytes to each matching entry; input of 5 bytes or fewer goes straight to the raw
                // entries.
                byte[] output = Arrays.copyOfRange(ciphertext, 0, 5);
                byte[] output2 = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                for (PrimitiveSet.Entry<Aead> entry : this.primitiveSet.getPrimitives(output)) {
                    try {
                        return entry.getPrimitive().decrypt(output2, associatedData);
                    } catch (GeneralSecurityException e) {
                        PrimitiveWrapper.getLogger().info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{{z") + e.toString());
                    }
                }
            }
            // Raw entries get the whole input, prefix bytes included, and their failures are not
            // logged.
            for (PrimitiveSet.Entry<Aead> entry2 : this.primitiveSet.getRawPrimitives()) {
                try {
                    return entry2.getPrimitive().decrypt(ciphertext, associatedData);
                } catch (GeneralSecurityException e2) {
                }
            }
            // Reached only when no entry could decrypt.
            throw new GeneralSecurityException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{{y"));
        }
    }

    public static void register() throws GeneralSecurityException {
        Registry.registerPrimitive(new PrimitiveWrapper());
    }

    @Override
    public Class<Aead> getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Class<Aead> getInputPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Aead wrap(PrimitiveSet<Aead> input) {
        return new WrappedPrimitive(input);
    }

    public static Logger getLogger() {
        return logger;
    }
}
