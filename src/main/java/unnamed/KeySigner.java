package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Mac;

/**
 * Signs data with a {@link Signature} or a {@link Mac}, depending on the task's algorithm.
 */
public class KeySigner implements Signer {

    public final Key key;
    public final AlgorithmParameterSpec paramSpec;
    public final SigningTask signingTask;

    public KeySigner(Key key, SigningTask signingTask, AlgorithmParameterSpec paramSpec) {
        this.key = key;
        this.paramSpec = paramSpec;
        this.signingTask = signingTask;
    }

    /**
     * Parameters are set before init. A non-private key is rejected before signing. Provider
     * errors are rethrown with only their message, and the cause is dropped.
     */
    public final void signWithSignature() throws ConfigException {
        try {
            Signature signer = Signature.getInstance(signingTask.getAlgorithm().getTransformation());
            if (paramSpec != null) {
                signer.setParameter(paramSpec);
            }
            if (!(key instanceof PrivateKey)) {
                throw new ConfigException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xs"));
            }
            signer.initSign((PrivateKey) key);
            signer.update(signingTask.getData());
            signingTask.setSignature(signer.sign());
            return;
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | SignatureException e) {
            throw new ConfigException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xr") + e.getMessage());
        }
    }

    /**
     * Relies on the algorithm enum's declaration order, so reordering its constants changes the
     * path taken. Ordinal 0 and ordinals above 4 throw.
     */
    public final void dispatchSign() throws ConfigException {
        // Algorithm ordinals 1 to 3 sign with a Signature, ordinal 4 with a Mac.
        switch (signingTask.getAlgorithm().ordinal()) {
            case 1:
            case 2:
            case 3:
                signWithSignature();
                break;
            case 4:
                macSign();
                break;
            default:
                throw new ConfigException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y{") + signingTask.getAlgorithm().getTransformation());
        }
    }

    /**
     * Any Key is passed to init, so it must suit the MAC algorithm or InvalidKeyException is
     * rethrown.
     */
    public final void macSign() throws ConfigException {
        try {
            Mac mac = Mac.getInstance(signingTask.getAlgorithm().getTransformation());
            mac.init(key);
            mac.update(signingTask.getData());
            signingTask.setSignature(mac.doFinal());
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new ConfigException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xr") + e.getMessage());
        }
    }

    /**
     * Accepts a text to be signed
     *
     * @param message text to be signed.
     * @return the {@link KeySigner} instance.
     */
    @Override
    public KeySigner from(String message) throws ConfigException {
        // Text is encoded as UTF-8 before the byte overload runs.
        return from(message.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Accepts a text to be signed
     *
     * @param message byte array of the text to be signed.
     * @return the {@link KeySigner} instance.
     */
    @Override
    public KeySigner from(byte[] message) throws ConfigException {
        // Only stores the data, after CryptoUtils.decode. A later call replaces it, and nothing is
        // signed until sign().
        signingTask.setData(CryptoUtils.decode(message));
        return this;
    }

    /**
     * Signs the accepted data.
     *
     * @return the signature
     */
    @Override
    public byte[] sign() throws ConfigException {
        // Each call signs the current data again.
        dispatchSign();
        return signingTask.getSignature();
    }
}
