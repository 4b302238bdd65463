/*
 * Adapts a MapSource to the InputStream API. The source is opened once, on the first read or on an
 * explicit open; reads are forwarded and counted in bytesRead; close releases the source once.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
    public final DataSpec dataSpec;
    public final MapSource dataSource;
    public boolean closed = false;
    public boolean opened = false;
    /**
     * This one-byte buffer is reused so that the single-byte read can go through the array read
     * path.
     */
    public final byte[] singleByteBuffer;
    public long bytesRead;

    public DataSourceInputStream(MapSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.singleByteBuffer = new byte[1];
    }

    public void ensureOpen() throws IOException {
        open();
    }

    public final void open() throws IOException {
        if (!this.opened) {
            this.dataSource.open(this.dataSpec);
            this.opened = true;
        }
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }

    @Override
    public int read() throws IOException {
        // Masking with 255 turns a byte such as -1 into 255, so a data byte cannot be mistaken for
        // the end-of-stream value.
        return read(this.singleByteBuffer) != -1 ? this.singleByteBuffer[0] & 255 : -1;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // A read after close fails this state check, and end of stream (-1) is returned without
        // changing bytesRead.
        Assertions.checkState(!this.closed);
        open();
        int bytesRead = this.dataSource.read(buffer, offset, readLength);
        if (bytesRead == -1) {
            return -1;
        }
        this.bytesRead += (long) bytesRead;
        return bytesRead;
    }
}
