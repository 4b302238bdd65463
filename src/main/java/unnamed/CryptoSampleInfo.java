package unnamed;

/** How an encrypted sample is split into clear and encrypted bytes, with its key, IV and mode. */
public final class CryptoSampleInfo {
    public byte[] key;
    public byte[] iv;
    public int mode;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public int numSubSamples;
    public int encryptBlocks;
    public int skipBlocks;
}
