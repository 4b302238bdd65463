package unnamed;

import android.net.Uri;

/** What to read from a data source: a URI, a byte range (length -1 to the end) and flags. */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;
    public final int flags;

    public DataSpec(Uri uri, long position, long length) {
        this(uri, position, length, 0);
    }

    public DataSpec(Uri uri, long position, long length, int flags) {
        Assertions.checkArgument(position >= 0);
        Assertions.checkArgument(length > 0 || length == -1);
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.flags = flags;
    }

    /** The part of this range from offset on. */
    public DataSpec subrange(long offset) {
        long newLength = length == -1 ? -1 : length - offset;
        return new DataSpec(uri, position + offset, newLength, flags);
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + ", " + flags + "]";
    }

    public static final class Builder {
        Uri uri;
        long position;
        long length = -1;
        int flags;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        public Builder setLength(long length) {
            this.length = length;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public DataSpec build() {
            return new DataSpec(uri, position, length, flags);
        }
    }
}
