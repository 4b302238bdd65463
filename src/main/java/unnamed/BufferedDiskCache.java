package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.logging.FLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Task;

/**
 * Encoded images kept in a {@link DiskCache} under their cache key's URI string. Reads and writes
 * run on the given executors; an image that is put is found by lookups at once, from memory, until
 * its write has ended.
 */
public class BufferedDiskCache {
    public final DiskCache diskCache;
    public final Executor readExecutor;
    public final Executor writeExecutor;
    public final Map<CacheKey, ImageRequestResult> pendingWrites = new ConcurrentHashMap<>();

    public BufferedDiskCache(DiskCache diskCache, Executor readExecutor, Executor writeExecutor) {
        this.diskCache = diskCache;
        this.readExecutor = readExecutor;
        this.writeExecutor = writeExecutor;
    }

    /**
     * The image stored under key, or null; a lookup whose flag is set before it reads is
     * cancelled.
     */
    public Task<ImageRequestResult> lookup(CacheKey key, AtomicBoolean isCancelled) {
        ImageRequestResult pending = pendingWrites.get(key);
        if (pending != null) {
            return Task.forResult(pending);
        }
        return Task.call(() -> {
            if (isCancelled.get()) {
                throw new CancellationException();
            }
            CacheResource resource = diskCache.get(key.getUriString(), key);
            return resource == null ? null : new ImageRequestResult(resource.read());
        }, readExecutor);
    }

    public void put(CacheKey key, ImageRequestResult image) {
        pendingWrites.put(key, image);
        writeExecutor.execute(() -> {
            try {
                DiskCache.Editor editor = diskCache.edit(key.getUriString(), key);
                editor.write(os -> os.write(image.bytes), key);
                editor.commit();
            } catch (IOException e) {
                FLog.w(BufferedDiskCache.class, e, "Failed to write to disk-cache for key %s", key.getUriString());
            } finally {
                pendingWrites.remove(key, image);
            }
        });
    }

    public Task<Void> remove(CacheKey key) {
        pendingWrites.remove(key);
        return Task.call(() -> {
            diskCache.remove(key.getUriString());
            return null;
        }, writeExecutor);
    }
}
