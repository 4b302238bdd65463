/*
 * Pools MemoryChunk buffers in buckets whose sizes are the keys of the params' SparseIntArray.
 * Subclasses supply alloc, and this class overrides the BucketPool hooks for sizing, validity and
 * release.
 */
package unnamed;

import android.util.SparseIntArray;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

/**
 * Base class for pools of closeable buffers, bucketed by the configured sizes.
 */
public abstract class SizedPool extends BucketPool<MemoryChunk> {

	public final int[] sizes;

	/**
	 * Creates the pool with the bucket sizes taken from the given params.
	 */
	public SizedPool(
			MemoryTrimmableRegistry holder,
			SparseRange poolParams,
			PoolStatsTracker poolStatsTracker) {
		super(holder, poolParams, poolStatsTracker);
		SparseIntArray bucketSizes = FormattingPreconditions.checkNotNull(poolParams.values);
		this.sizes = new int[bucketSizes.size()];
		// SparseIntArray keeps its keys in ascending order, so sizes is sorted smallest first.
		for (int i = 0; i < this.sizes.length; ++i) {
			this.sizes[i] = bucketSizes.keyAt(i);
		}
		initialize();
	}

	@Override
	public boolean isValid(MemoryChunk value) {
		FormattingPreconditions.checkNotNull(value);
		return !value.isClosed();
	}

	@Override
	public int getNextSize(int requestSize) {
		if (requestSize <= 0) {
			throw new InvalidSizeException(requestSize);
		}
		// Returns the smallest bucket that fits. With sizes 1024 and 4096, a request of 2000 gives
		// 4096, and a request of 5000, larger than every bucket, is returned unchanged.
		for (int size : this.sizes) {
			if (size >= requestSize) {
				return size;
			}
		}
		return requestSize;
	}

	@Override
	public int normalize(int size) {
		return size;
	}

	@Override
	public void release(MemoryChunk value) {
		FormattingPreconditions.checkNotNull(value);
		value.close();
	}

	@Override
	public int getSize(MemoryChunk bytes) {
		FormattingPreconditions.checkNotNull(bytes);
		return bytes.capacity();
	}

	/**
	 * Returns the first configured bucket size.
	 */
	public int getFirstSize() {
		// Because of the ascending key order, this is the smallest bucket.
		return sizes[0];
	}

	@Override
	public abstract MemoryChunk alloc(int bucketedSize);

}
