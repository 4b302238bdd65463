/*
 * Output stream that writes into a MemoryChunk borrowed from a SizedPool, held through a
 * CloseableReference tied to that pool. Writes grow storage by swapping in a larger chunk, and
 * toByteArrayOutput wraps the current chunk together with the count of bytes written. After close,
 * size reports -1 and the reference is gone, so any later write or conversion goes through
 * ensureOpen first.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;

public class PooledBufferOutputStream extends ByteBufferOutputStream {
    public final SizedPool buffer;
    public int size;
    public CloseableReference<MemoryChunk> currentBuffer;

    public PooledBufferOutputStream(SizedPool buffer)
    {
        this(buffer, buffer.getFirstSize());
    }

    public PooledBufferOutputStream(SizedPool buffer, int initialBufSize)
    {
        // The initial size must be positive; the one-argument constructor uses the pool's first
        // size.
        FormattingPreconditions.checkArgument(initialBufSize > 0);
        this.buffer = FormattingPreconditions.checkNotNull(buffer);
        this.size = 0;
        this.currentBuffer = CloseableReference.ofWithDefaultHandler(this.buffer.get(initialBufSize), this.buffer);
    }

    @Override
    public void close()
    {
        CloseableReference.closeQuietly(this.currentBuffer);
        this.currentBuffer = null;
        // size -1 marks the closed state for callers of size().
        this.size = -1;
        super.close();
    }

    @Override
    public void write(int b) throws IOException
    {
        this.write(new byte[] { (byte)b });
    }

    @Override
    public void write(final byte[] bytes, final int off, final int length) throws IOException
    {
        // off and length are checked against the array before anything is written; out-of-range
        // values throw ArrayIndexOutOfBoundsException built from the array length, the offset and
        // the length.
        if (off >= 0 && length >= 0 && off + length <= bytes.length) {
            this.ensureOpen();
            this.ensureCapacity(this.size + length);
            FormattingPreconditions.checkNotNull(this.currentBuffer).getValue().writeFrom(this.size, bytes, off, length);
            this.size += length;
            return;
        }
        throw new ArrayIndexOutOfBoundsException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q}r") + bytes.length
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~{") + off
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~z") + length);
    }

    public final void ensureOpen()
    {
        if (!CloseableReference.isValid(this.currentBuffer)) {
            throw new ClosedBufferException();
        }
    }

    public void ensureCapacity(final int minCapacity)
    {
        this.ensureOpen();
        FormattingPreconditions.checkNotNull(this.currentBuffer);
        // For example, with size 10 and capacity 16, writing 8 bytes asks for 18. A chunk for 18
        // is taken from the pool, the 10 written bytes are copied into it, and the old chunk is
        // closed before the reference is replaced.
        if (minCapacity <= this.currentBuffer.getValue().capacity()) {
            return;
        }
        final MemoryChunk byteSource2 = this.buffer.get(minCapacity);
        FormattingPreconditions.checkNotNull(this.currentBuffer);
        this.currentBuffer.getValue().copyTo(0, byteSource2, 0, this.size);
        this.currentBuffer.close();
        this.currentBuffer = CloseableReference.ofWithDefaultHandler(byteSource2, this.buffer);
    }

    @Override
    public int size()
    {
        return this.size;
    }

    @Override
    public ChunkByteBuffer toByteArrayOutput()
    {
        this.ensureOpen();
        return new ChunkByteBuffer(FormattingPreconditions.checkNotNull(this.currentBuffer), this.size);
    }

    public static class ClosedBufferException extends RuntimeException
    {
        public ClosedBufferException()
        {
            super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|qxr"));
        }
    }
}
