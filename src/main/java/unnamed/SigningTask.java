package unnamed;

/** What KeySigner signs: the algorithm, the data, and the signature once made. */
public class SigningTask {
    public KeyAlgorithm algorithm;
    public byte[] data;
    public byte[] signature;

    public KeyAlgorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(KeyAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }
}
