/*
 * Holds a byte array together with a read position and a limit that callers can push and later
 * restore.
 */
package unnamed;

public final class ByteInputReader extends InputBase {
    public final byte[] buffer;
    public int bufferPos;
    public int limit = Integer.MAX_VALUE;
    public int position;

    public ByteInputReader(byte[] buffer, int off, int len, boolean flag, ExtensionRegistry extensionRegistryLite) {
        super(null);
        this.buffer = buffer;
        this.bufferPos = 0;
    }

    /**
     * Returns the old limit so the caller can restore it. bufferPos first absorbs position, and
     * any part past the limit moves back into position; for example, bufferPos 10, position 0 and
     * limit 6 give bufferPos 6 and position 4.
     */
    public final int pushLimit(int byteLimit) throws InvalidProtocolException {
        int oldLimit = this.limit;
        this.limit = byteLimit;
        int total = this.bufferPos + this.position;
        this.bufferPos = total;
        if (total > this.limit) {
            this.position = total - this.limit;
            this.bufferPos = total - this.position;
        } else {
            this.position = 0;
        }
        return oldLimit;
    }
}
