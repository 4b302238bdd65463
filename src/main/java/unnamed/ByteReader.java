package unnamed;

/** A {@link BitReader} used byte by byte. */
public class ByteReader extends BitReader {
    public ByteReader(byte[] data) {
        super(data);
    }

    public ByteReader(int limit) {
        super(limit);
    }
}
