package unnamed;

import java.nio.ByteBuffer;

/**
 * A {@link SampleBuffer} that can batch multiple other {@link
 * SampleBuffer}s.
 */
public final class PacketBatch extends SampleBuffer {

	public int maxCount;
	public int count;
	public long lastPts;

	public PacketBatch() {
		super(2);
		maxCount = 32;
	}

	/**
	 * Sets the maximum size of the batch, in buffers.
	 *
	 * @param maxCount The maximum size of the batch, in buffers.
	 */
	public void setMaxCount(int maxCount) {
		Assertions.checkArgument(maxCount > 0);
		this.maxCount = maxCount;
	}

	@Override
	public void clear() {
		super.clear();
		count = 0;
	}

	/**
	 * Returns the number of batched {@link SampleBuffer}s.
	 */
	public int getCount() {
		return count;
	}

	/** Returns the timestamp of the first {@link SampleBuffer} in this batch. */
	public long getTimestamp() {
		return timeUs;
	}

	/**
	 * Returns the timestamp of the last {@link SampleBuffer} that was added.
	 */
	public long getLastPts() {
		return lastPts;
	}

	public boolean isNotEmpty() {
		return count > 0;
	}

	/**
	 * Returns true if {@code other} was appended.
	 */
	public boolean tryAppend(SampleBuffer other) {
		// Encrypted, supplemental-data and end-of-stream buffers fail an assertion instead of
		// returning false.
		Assertions.checkArgument(!other.isEncrypted());
		Assertions.checkArgument(!other.hasSupplementalData());
		Assertions.checkArgument(!other.isEndOfStream());

		if (!canAppend(other)) {
			return false;
		}
		// Only the first buffer sets the batch timestamp and the key-frame flag.
		if (count++ == 0) {
			// This is the first buffer in the batch.
			timeUs = other.timeUs;
			if (other.isKeyFrame()) {
				addFlag(1);
			}
		}
		if (other.isDecodeOnly()) {
			addFlag(Integer.MIN_VALUE);
		}
		if (other.data != null) {
			ensureSpaceForWrite(other.data.remaining());
			data.put(other.data);
		}
		lastPts = other.timeUs;
		return true;
	}

	/**
	 * Returns whether {@code other} can be appended in this batch.
	 */
	public final boolean canAppend(SampleBuffer other) {
		// An empty batch takes any buffer, so a lone buffer over the size limit still forms a
		// batch.
		if (!isNotEmpty()) {
			return true;
		}
		if (count >= maxCount) {
			return false;
		}
		// Decode-only and normal buffers are never mixed in one batch.
		if (other.isDecodeOnly() != isDecodeOnly()) {
			return false;
		}
		// Caps total data at 3072000 bytes; position 3000000 plus 80000 remaining is refused.
		if (other.data != null && (data != null && data.position() + other.data.remaining() > 3072000)) {
			// This buffer would cause the size of the batch to exceed the limit.
			return false;
		}
		return true;
	}

}
