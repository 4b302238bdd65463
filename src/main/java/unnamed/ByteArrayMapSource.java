package unnamed;

import android.net.Uri;

import java.io.IOException;

/** A data source over a byte array: open takes the range of the spec, read hands it out. */
public final class ByteArrayMapSource extends Dispatcher {
    public final byte[] data;
    public Uri uri;
    public int readPosition;
    public int bytesRemaining;
    public boolean opened;

    public ByteArrayMapSource(byte[] data) {
        super(false);
        Assertions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        readPosition = (int) dataSpec.position;
        if (dataSpec.position > data.length) {
            throw new IOException("Position " + dataSpec.position + " is past the end (" + data.length + ")");
        }
        bytesRemaining = (int) (dataSpec.length == -1 ? data.length - dataSpec.position : dataSpec.length);
        if (bytesRemaining <= 0 || readPosition + bytesRemaining > data.length) {
            throw new IOException("Range [" + readPosition + ", " + (readPosition + bytesRemaining)
                    + ") is outside the data (" + data.length + ")");
        }
        opened = true;
        setDataSource(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }
        length = Math.min(length, bytesRemaining);
        System.arraycopy(data, readPosition, buffer, offset, length);
        readPosition += length;
        bytesRemaining -= length;
        notifyChange(length);
        return length;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        if (opened) {
            opened = false;
            notifyRemoved();
        }
        uri = null;
    }
}
