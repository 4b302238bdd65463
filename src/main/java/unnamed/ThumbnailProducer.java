/*
 * Serves encoded images from a disk cache and fills in whatever the cache lacks. When the request
 * enables cache reads, produceResults looks up the key. A cached part that covers the requested
 * byte range is delivered as the final result. Otherwise it goes out as a partial result, and a
 * follow-up request for the rest goes to the next producer. ThumbnailConsumer then joins the
 * cached head to the new tail and drops the cache entry, or stores complete results. Listener
 * calls report start and finish under one producer name.
 */
package unnamed;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.ImmutableMap;
import com.facebook.common.logging.FLog;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imagepipeline.producers.BaseConsumer;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.telnenor.security.StringDecrypter;

import bolts.Continuation;
import bolts.Task;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThumbnailProducer implements TypedBase<ImageRequestResult> {
    /**
     * The disk cache is read in produceResults and written or cleared by ThumbnailConsumer.
     */
    public final BufferedDiskCache cache;
    /**
     * Builds the cache key from the request and the URI made by buildCacheUri.
     */
    public final CacheKeyFactory diskCache;
    /**
     * Supplies the pooled output streams that merged images are written into.
     */
    public final ThreadFactoryHolder outputFactory;
    public final ByteArrayPool bufferPool;
    /**
     * The downstream producer, which receives every request that is not answered from the cache
     * alone.
     */
    public final TypedBase<ImageRequestResult> next;

    /**
     * Wraps the downstream consumer. When it holds a cached head in firstResult, it joins that
     * head to the final downstream result; otherwise it forwards results and may write them to the
     * cache.
     */
    public static class ThumbnailConsumer extends DelegatingConsumer<ImageRequestResult, ImageRequestResult> {
        public final BufferedDiskCache cache;
        public final CacheKey cacheKey;
        /**
         * The cached part to merge, or null when nothing was cached; onNewResultImpl closes it
         * after a merge attempt.
         */
        public final ImageRequestResult firstResult;
        /**
         * Set in startConsumer from the request's isCacheEnabled(32).
         */
        public final boolean isCacheable;
        public final ThreadFactoryHolder pool;
        public final ByteArrayPool bufferPool;

        /**
         * Copies exactly length bytes through one pooled 16384-byte buffer; for example, 20000
         * bytes are copied as a read of 16384 and then one of 3616, and a read of 0 just loops
         * again.
         */
        public final void copyStream(InputStream inputStream, OutputStream outputStream, int length) throws IOException {
            byte[] buffer = this.bufferPool.pool.get(16384);
            int remaining = length;
            try {
                while (remaining > 0) {
                    int read = inputStream.read(buffer, 0, Math.min(16384, remaining));
                    if (read < 0) {
                        break;
                    }
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                        remaining -= read;
                    }
                }
            } finally {
                // The buffer goes back to the pool even when a read or write throws.
                this.bufferPool.release(buffer);
            }
            // The stream ended early, and the message carries the requested length and the number
            // of bytes still missing.
            if (remaining > 0) {
                throw new IOException(String.format(null, StringDecrypter.decrypt("~~r\u007f|"), new Object[]{length, remaining}));
            }
        }

        /**
         * Writes the first headerSize bytes of the cached image and then the whole new image into
         * one stream; for example, if the new image's range starts at 90, cached bytes 0 to 89 are
         * followed by all of the new bytes.
         */
        public final ByteBufferOutputStream mergeBitmaps(ImageRequestResult cachedEncodedImage, ImageRequestResult encodedImg) throws IOException {
            int headerSize = Preconditions.checkNotNull(encodedImg.getBytesRange()).from;
            ByteBufferOutputStream newOutputStream = this.pool.newOutputStream(headerSize + encodedImg.getSize());
            try {
                copyStream(cachedEncodedImage.getInputStream(), newOutputStream, headerSize);
                copyStream(encodedImg.getInputStream(), newOutputStream, encodedImg.getSize());
            } catch (IOException e) {
                // The stream is closed before the exception is rethrown, because the caller never
                // receives it on failure.
                newOutputStream.close();
                throw e;
            }
            return newOutputStream;
        }

        /**
         * Turns the merged bytes into an ImageRequestResult, parses its metadata and passes it on
         * with status 1.
         */
        public final void onSuccess(ByteBufferOutputStream pooledOutputStream) {
            CloseableReference bufferRef = CloseableReference.ofCloseableDefault(pooledOutputStream.toByteArrayOutput());
            ImageRequestResult cachedEncodedImage = null;
            try {
                cachedEncodedImage = new ImageRequestResult(bufferRef);
                cachedEncodedImage.parseMetadata();
                getConsumer().onNewResult(cachedEncodedImage, 1);
            } finally {
                // Both references are closed after onNewResult returns or throws.
                ImageRequestResult.closeQuietly(cachedEncodedImage);
                CloseableReference.closeQuietly(bufferRef);
            }
        }

        @Override
        public void onNewResultImpl(ImageRequestResult encodedImage, int status) {
            // Results for which isNotLast is true are neither forwarded nor cached here.
            if (!BaseConsumer.isNotLast(status)) {
                // Merges only when a cached part exists and the new image carries a byte range.
                if (this.firstResult != null && encodedImage != null && encodedImage.getBytesRange() != null) {
                    try {
                        ByteBufferOutputStream mergedStream = mergeBitmaps(this.firstResult, encodedImage);
                        try {
                            onSuccess(mergedStream);
                        } finally {
                            // mergedStream is closed even when onSuccess throws.
                            mergedStream.close();
                        }
                    } catch (IOException e) {
                        FLog.e(StringDecrypter.decrypt("}~{\u007f|"), StringDecrypter.decrypt("~~r\u007fs"), e);
                        // A failed merge reaches the downstream consumer as a failure.
                        getConsumer().onFailure(e);
                    } finally {
                        // Both inputs are closed whether the merge worked or failed.
                        encodedImage.close();
                        this.firstResult.close();
                    }
                    // Runs after both a successful and a failed merge, so the entry for the cached
                    // head is dropped either way.
                    this.cache.remove(this.cacheKey);
                } else if (!this.isCacheable || !BaseConsumer.statusHasFlag(status, 8) || !BaseConsumer.isLast(status) || encodedImage == null || encodedImage.getFormat() == ImageFormat.UNKNOWN) {
                    getConsumer().onNewResult(encodedImage, status);
                } else {
                    // The result is stored under the same key the lookup used before it is
                    // forwarded.
                    this.cache.put(this.cacheKey, encodedImage);
                    getConsumer().onNewResult(encodedImage, status);
                }
            }
        }

        public ThumbnailConsumer(ResultConsumer<ImageRequestResult> consumer, BufferedDiskCache bufferedDiskCache, CacheKey cacheKey, ThreadFactoryHolder threadFactoryHolder, ByteArrayPool cacheKeyFactory, ImageRequestResult encodedImg, boolean isCacheable) {
            super(consumer);
            this.cache = bufferedDiskCache;
            this.cacheKey = cacheKey;
            this.pool = threadFactoryHolder;
            this.bufferPool = cacheKeyFactory;
            this.firstResult = encodedImg;
            this.isCacheable = isCacheable;
        }
    }

    /**
     * Treats a cancelled task, or a fault caused by CancellationException, as cancelled.
     */
    public static boolean isCancelled(Task<?> task) {
        return task.isCancelled() || (task.isFaulted() && (task.getError() instanceof CancellationException));
    }

    public ThumbnailProducer(BufferedDiskCache bufferedDiskCache, CacheKeyFactory diskCache, ThreadFactoryHolder threadFactoryHolder, ByteArrayPool bufferPool, TypedBase<ImageRequestResult> typedBase) {
        this.cache = bufferedDiskCache;
        this.diskCache = diskCache;
        this.outputFactory = threadFactoryHolder;
        this.bufferPool = bufferPool;
        this.next = typedBase;
    }

    @Override
    public void produceResults(ResultConsumer<ImageRequestResult> consumer, ProducerContext producerContext) {
        ImageRequest imageRequest = producerContext.getImageRequest();
        // Flag 16 on the request decides whether the cache is read at all.
        boolean hasFlag = producerContext.getImageRequest().isCacheEnabled(16);
        RequestListener producerListener = producerContext.getListener();
        String producerName = StringDecrypter.decrypt("}~{\u007f|");
        producerListener.onStart(producerContext, producerName);
        // The key factory gets this URI, with its extra query parameter, instead of the plain
        // source URI.
        Uri buildCacheUri = buildCacheUri(imageRequest);
        CacheKey cacheKey = this.diskCache.getEncodedCacheKey(imageRequest, buildCacheUri, producerContext.getId());
        if (hasFlag) {
            // Handed to lookup with the key; the cancellation listener sets it to true.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            this.cache.lookup(cacheKey, atomicBoolean).continueWith(createCallback(consumer, producerContext, cacheKey));
            addCancelListener(atomicBoolean, producerContext);
        } else {
            // Without a cache read, success is reported at once with exists false, and the request
            // goes downstream with no cached part.
            producerListener.onFinishWithSuccess(producerContext, producerName, getExtraMap(producerListener, producerContext, false, 0));
            startConsumer(consumer, producerContext, cacheKey, null);
        }
    }

    /**
     * Every downstream request passes through here. encodedImage is the cached head to merge, or
     * null, and flag 32 decides whether the consumer may write to the cache.
     */
    public final void startConsumer(ResultConsumer<ImageRequestResult> consumer, ProducerContext producerContext, CacheKey cacheKey, ImageRequestResult encodedImage) {
        this.next.produceResults(new ThumbnailConsumer(consumer, this.cache, cacheKey, this.outputFactory, this.bufferPool, encodedImage, producerContext.getImageRequest().isCacheEnabled(32)), producerContext);
    }

    public final Continuation<ImageRequestResult, Void> createCallback(final ResultConsumer<ImageRequestResult> consumer, final ProducerContext producerContext, final CacheKey cacheKey) {
        final RequestListener producerListener = producerContext.getListener();
        return new Continuation<ImageRequestResult, Void>() {
            @Override
            public Void then(Task<ImageRequestResult> task) throws Exception {
                // Checked first, because a task that faulted with CancellationException also
                // counts as cancelled.
                boolean cancelled = ThumbnailProducer.isCancelled(task);
                String producerName = StringDecrypter.decrypt("}~{\u007f|");
                if (cancelled) {
                    // The consumer is told of the cancellation, and nothing is requested
                    // downstream.
                    producerListener.onFinishWithCancellation(producerContext, producerName);
                    consumer.onCancellation();
                } else if (task.isFaulted()) {
                    // A failed lookup is reported but does not end the request; it still goes
                    // downstream with no cached part.
                    producerListener.onFinishWithFailure(producerContext, producerName, task.getError());
                    ThumbnailProducer.this.startConsumer(consumer, producerContext, cacheKey, null);
                } else {
                    ImageRequestResult cachedEncodedImage = task.getResult();
                    if (cachedEncodedImage != null) {
                        producerListener.onFinishWithSuccess(producerContext, producerName, getExtraMap(producerListener, producerContext, true, cachedEncodedImage.getSize()));
                        // The cached part covers bytes 0 to size - 1: size 91 gives toMax(90).
                        BytesRange cachedRange = BytesRange.toMax(cachedEncodedImage.getSize() - 1);
                        cachedEncodedImage.setBytesRange(cachedRange);
                        int size = cachedEncodedImage.getSize();
                        ImageRequest imageRequest = producerContext.getImageRequest();
                        if (cachedRange.contains(imageRequest.getBytesRange())) {
                            // The cached part already covers the request.
                            producerContext.setExtra(StringDecrypter.decrypt("}spuy"), StringDecrypter.decrypt("~{rt}"));
                            producerListener.onUltimateProducerReached(producerContext, producerName, true);
                            // Status 9 sets bits 8 and 1, and nothing is requested downstream.
                            consumer.onNewResult(cachedEncodedImage, 9);
                        } else {
                            // The cached part is delivered first with status 8, without bit 1, and
                            // then the rest is fetched.
                            consumer.onNewResult(cachedEncodedImage, 8);
                            // The follow-up request asks for the bytes from size - 1 on and carries the
                            // cached part so that the consumer can merge it.
                            ProducerContextWrapper producerContextWrapper = new ProducerContextWrapper(ImageRequestBuilder.fromRequest(imageRequest).setBytesRange(BytesRange.from(size - 1)).build(), producerContext);
                            ThumbnailProducer.this.startConsumer(consumer, producerContextWrapper, cacheKey, cachedEncodedImage);
                        }
                    } else {
                        // On a cache miss, success is reported with exists false, and the request
                        // goes downstream with cachedEncodedImage, which is null here.
                        producerListener.onFinishWithSuccess(producerContext, producerName, getExtraMap(producerListener, producerContext, false, 0));
                        ThumbnailProducer.this.startConsumer(consumer, producerContext, cacheKey, cachedEncodedImage);
                    }
                }
                return null;
            }
        };
    }

    /**
     * Registers a callback that sets the flag given to lookup once cancellation of the request is
     * requested.
     */
    public final void addCancelListener(final AtomicBoolean atomicBoolean, ProducerContext producerContext) {
        producerContext.addCallbacks(new ContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                atomicBoolean.set(true);
            }
        });
    }

    /**
     * Appends one fixed query parameter to the source URI; the result is used only for building
     * the cache key.
     */
    public static Uri buildCacheUri(ImageRequest imageRequest) {
        return imageRequest.getSourceUri().buildUpon().appendQueryParameter(StringDecrypter.decrypt("}~{\u007f}"), StringDecrypter.decrypt("}\u007ftu")).build();
    }

    /**
     * Returns null when the listener wants no extras. Otherwise it returns one entry holding
     * exists as text, plus a second entry holding viewCount when exists is true; callers pass the
     * cached size as viewCount.
     */
    public static Map<String, String> getExtraMap(RequestListener producerListener, ProducerContext producerContext, boolean exists, int viewCount) {
        if (!producerListener.requiresExtraMap(producerContext, StringDecrypter.decrypt("}~{\u007f|"))) {
            return null;
        }
        String flagKey = StringDecrypter.decrypt("}~{\u007fs");
        if (exists) {
            String existsValue = String.valueOf(exists);
            String countValue = String.valueOf(viewCount);
            return ImmutableMap.of(flagKey, existsValue, StringDecrypter.decrypt("}~{\u007fr"), countValue);
        }
        return ImmutableMap.of(flagKey, String.valueOf(exists));
    }
}
