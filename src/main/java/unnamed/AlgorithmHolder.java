package unnamed;

/** The cipher algorithm an engine of CipherParams runs. */
public class AlgorithmHolder {
    public CipherAlgorithm algorithm;

    public void setAlgorithm(CipherAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public CipherAlgorithm getAlgorithm() {
        return algorithm;
    }
}
