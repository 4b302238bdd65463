/*
 * Pools byte arrays through a bucketed pool with no-op stats tracking. acquire takes an array from
 * the bucket pool for the requested size and wraps it in a CloseableReference with releaser.
 * releaser is one shared instance that hands arrays back through release to the same pool.
 * poolParams.defaultValue is checked to be positive before the pool is built, and it is also
 * passed to every new bucket.
 */
package unnamed;

import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

public class ByteArrayPool {

  public final ByteArrayBucketPool pool;
  public final ResourceReleaser<byte[]> releaser;

  public ByteArrayPool(MemoryTrimmableRegistry memoryTrimmableRegistry, SparseRange poolParams) {
    FormattingPreconditions.checkArgument(poolParams.defaultValue > 0);
    pool = new ByteArrayBucketPool(memoryTrimmableRegistry, poolParams, NoOpPoolStatsTracker.getInstance());
    releaser =
        new ResourceReleaser<byte[]>() {
          @Override
          public void release(byte[] value) {
            ByteArrayPool.this.release(value);
          }
        };
  }

  public CloseableReference<byte[]> acquire(int size) {
    return CloseableReference.ofWithDefaultHandler(pool.get(size), releaser);
  }

  public void release(byte[] value) {
    pool.release(value);
  }

  public static class ByteArrayBucketPool extends BucketPoolBase {

    public ByteArrayBucketPool(
        MemoryTrimmableRegistry memoryTrimmableRegistry,
        SparseRange poolParams,
        PoolStatsTracker poolStatsTracker) {
      super(memoryTrimmableRegistry, poolParams, poolStatsTracker);
    }

    @Override
    public Bucket<byte[]> newBucket(int bucketedSize) {
      // Buckets are created for the byte size that getSizeInBytes derives from bucketedSize, and
      // each one also receives the pool's defaultValue.
      return new BucketCreator<>(getSizeInBytes(bucketedSize), poolParams.defaultValue, 0);
    }
  }
}
