package unnamed;

/** A {@link ParcelableBinderHolder} of bytes it was given. */
public final class ByteArrayHolder extends ParcelableBinderHolder {
    public final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return this.bytes;
    }
}
