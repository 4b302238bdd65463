/*
 * Builds the producers of an image pipeline from configuration fixed at construction. Most methods
 * wrap the producer they are given, so a caller builds a chain by passing one method's result into
 * the next; the rest build source producers from the stored pools, resolver, resources and assets.
 * Executors are requested from poolFactory on each call, while caches, pools and the key factory
 * are passed by reference, so every producer from one factory shares them. Only resources, assets,
 * contentResolver and decodeCancellationEnabled are non-final.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Suppliers;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.BoundedLinkedHashSet;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.CloseableReferenceFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.AddImageTransformMetaDataProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheGetProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheKeyMultiplexProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheProducer;
import com.facebook.imagepipeline.producers.BitmapPrepareProducer;
import com.facebook.imagepipeline.producers.BitmapProbeProducer;
import com.facebook.imagepipeline.producers.BranchOnSeparateImagesProducer;
import com.facebook.imagepipeline.producers.DataFetchProducer;
import com.facebook.imagepipeline.producers.DecodeProducer;
import com.facebook.imagepipeline.producers.DelayProducer;
import com.facebook.imagepipeline.producers.DiskCacheReadProducer;
import com.facebook.imagepipeline.producers.DiskCacheWriteProducer;
import com.facebook.imagepipeline.producers.EncodedCacheKeyMultiplexProducer;
import com.facebook.imagepipeline.producers.EncodedMemoryCacheProducer;
import com.facebook.imagepipeline.producers.EncodedProbeProducer;
import com.facebook.imagepipeline.producers.LocalAssetFetchProducer;
import com.facebook.imagepipeline.producers.LocalContentUriFetchProducer;
import com.facebook.imagepipeline.producers.LocalContentUriThumbnailFetchProducer;
import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;
import com.facebook.imagepipeline.producers.LocalFileFetchProducer;
import com.facebook.imagepipeline.producers.LocalResourceFetchProducer;
import com.facebook.imagepipeline.producers.LocalThumbnailBitmapProducer;
import com.facebook.imagepipeline.producers.LocalVideoThumbnailProducer;
import com.facebook.imagepipeline.producers.NetworkFetchProducer;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.PartialDiskCacheProducer;
import com.facebook.imagepipeline.producers.PostprocessedBitmapMemoryCacheProducer;
import com.facebook.imagepipeline.producers.PostprocessorProducer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.QualifiedResourceFetchProducer;
import com.facebook.imagepipeline.producers.ResizeAndRotateProducer;
import com.facebook.imagepipeline.producers.ThumbnailBranchProducer;
import com.facebook.imagepipeline.producers.ThrottlingProducer;
import com.facebook.imagepipeline.producers.ThumbnailProducer;
import com.facebook.imagepipeline.producers.WebpTranscodeProducer;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;

/**
 * Factory for producers used in the image pipeline.
 */
public class ProducerFactory {

  /**
   * Application-context resources, read only by newQualifiedResourceFetchProducer.
   */
  public Resources resources;
  /**
   * Application-context assets, read only by newLocalAssetFetchProducer.
   */
  public AssetManager assets;
  /**
   * Holds the ByteArrayPool, which goes to the DecodeProducer, NetworkFetchProducer and
   * PartialDiskCacheProducer.
   */
  public final ByteArrayPool cacheKeyFactory;
  /**
   * The CloseableReferenceFactory, used only when building the DecodeProducer.
   */
  public final CloseableReferenceFactory imageDecoderConfig;
  /**
   * The ImageDecoder handed to the DecodeProducer.
   */
  public final ImageDecoder pooledByteBufferFactory;
  public final boolean bufferedDiskCache;
  /**
   * Together with maxBitmapDimension, the size limits passed to BitmapPrepareProducer.
   */
  public final int maxBitmapSize;
  /**
   * Each method asks this for the executor kind matching its work, e.g. local storage reads for
   * file, asset and content fetches.
   */
  public final ExecutorSupplier poolFactory;
  /**
   * Shared by the six content-based producers: content URI fetch, video thumbnail, thumbnail
   * bitmap, EXIF thumbnail, qualified resource and content URI thumbnail.
   */
  public ContentResolver contentResolver;
  /**
   * The read, write and both probe producers receive this and the small-image cache, while
   * PartialDiskCacheProducer gets only this main one.
   */
  public final BufferedDiskCache mainBufferedDiskCache;
  public final BufferedDiskCache smallImageBufferedDiskCache;
  /**
   * Created here rather than passed in, and shared by the bitmap and encoded probe producers,
   * which both receive these two sets.
   */
  public final BoundedLinkedHashSet<CacheKey> pooledEncodedCache;
  /**
   * Goes to DecodeProducer with downsampleEnabled and decodeEnabled, in the order downsample,
   * resize, decode.
   */
  public final boolean resizeEnabled;
  public final BoundedLinkedHashSet<CacheKey> pooledBitmapCache;
  /**
   * The PlatformBitmapFactory used only by the PostprocessorProducer.
   */
  public final PlatformBitmapFactory threadHandoffProducerQueue;
  /**
   * The PooledByteBufferFactory that fetch, transcode, resize, partial disk cache and data
   * producers write into.
   */
  public final PooledByteBufferFactory byteArrayPool;
  /**
   * Read by EncodedMemoryCacheProducer and BitmapProbeProducer.
   */
  public final MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache;
  /**
   * The CacheKeyFactory given to every cache, multiplex and probe producer, so all of them derive
   * keys from the same factory.
   */
  public final CacheKeyFactory progressiveJpegConfig;
  public final boolean downsampleEnabled;
  public final int maxBitmapDimension;
  public final int thumbnailSize;
  /**
   * Shared by the bitmap memory cache get, read-write and postprocessed producers.
   */
  public final MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache;
  /**
   * Non-final and read at each newProgressiveDecodeProducer call, so a change affects only
   * producers built afterwards.
   */
  public boolean decodeCancellationEnabled;
  /**
   * The ProgressiveJpegConfig passed to the DecodeProducer.
   */
  public final ProgressiveJpegConfig bitmapPool;
  public final boolean decodeEnabled;

  /**
   * The context must be non-null. Several parameters share a type (three booleans in a row, two
   * memory caches, two disk caches, the int limits), so arguments swapped among them still
   * compile.
   */
  public ProducerFactory(
      final Context context,
      final ByteArrayPool cacheKeyFactory,
      final ImageDecoder pooledByteBufferFactory,
      final ProgressiveJpegConfig bitmapPool,
      final boolean downsampleEnabled,
      final boolean resizeEnabled,
      final boolean decodeEnabled,
      final ExecutorSupplier poolFactory,
      final PooledByteBufferFactory byteArrayPool,
      final MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
      final MemoryCache<CacheKey, PooledByteBuffer> encodedMemoryCache,
      final BufferedDiskCache mainBufferedDiskCache,
      final BufferedDiskCache smallImageBufferedDiskCache,
      final CacheKeyFactory progressiveJpegConfig,
      final PlatformBitmapFactory threadHandoffProducerQueue,
      final int maxBitmapDimension,
      final int maxBitmapSize,
      final boolean decodeCancellationEnabled,
      final int thumbnailSize,
      final CloseableReferenceFactory imageDecoderConfig,
      final boolean bufferedDiskCache,
      final int downsampleMode) {
    // These come from the application context, and the passed context itself is never stored.
    this.contentResolver = context.getApplicationContext().getContentResolver();
    this.resources = context.getApplicationContext().getResources();
    this.assets = context.getApplicationContext().getAssets();

    this.cacheKeyFactory = cacheKeyFactory;
    this.pooledByteBufferFactory = pooledByteBufferFactory;
    this.bitmapPool = bitmapPool;

    this.downsampleEnabled = downsampleEnabled;
    this.resizeEnabled = resizeEnabled;
    this.decodeEnabled = decodeEnabled;

    this.poolFactory = poolFactory;

    this.byteArrayPool = byteArrayPool;

    // Memory caches
    this.bitmapMemoryCache = bitmapMemoryCache;
    this.encodedMemoryCache = encodedMemoryCache;

    // Buffered disk caches
    this.mainBufferedDiskCache = mainBufferedDiskCache;
    this.smallImageBufferedDiskCache = smallImageBufferedDiskCache;

    // Other
    this.progressiveJpegConfig = progressiveJpegConfig;
    this.threadHandoffProducerQueue = threadHandoffProducerQueue;

    // downsampleMode bounds the size of both sets; each is a separate instance.
    this.pooledBitmapCache = new BoundedLinkedHashSet<>(downsampleMode);
    this.pooledEncodedCache = new BoundedLinkedHashSet<>(downsampleMode);

    this.maxBitmapDimension = maxBitmapDimension;
    this.maxBitmapSize = maxBitmapSize;
    this.decodeCancellationEnabled = decodeCancellationEnabled;
    this.thumbnailSize = thumbnailSize;
    this.imageDecoderConfig = imageDecoderConfig;
    this.bufferedDiskCache = bufferedDiskCache;
  }

  /**
   * Builds a PostprocessorProducer on the background executor, using the PlatformBitmapFactory.
   */
  public PostprocessorProducer newDecodeProducer(
      final Producer<CloseableReference<CloseableImage>> nextProducer) {
    return new PostprocessorProducer(
        nextProducer,
        threadHandoffProducerQueue,
        poolFactory.forBackgroundTasks());
  }

  /**
   * Reads content URIs through the application resolver on the local-storage executor.
   */
  public LocalContentUriFetchProducer newLocalContentUriFetchProducer() {
    return new LocalContentUriFetchProducer(
        poolFactory.forLocalStorageRead(),
        byteArrayPool,
        contentResolver);
  }

  public ResizeAndRotateProducer newPostprocessorProducer(
      final Producer<EncodedImage> nextProducer,
      final boolean useCache,
      final ImageTranscoderFactory postprocessorOptions) {
    // useCache and the transcoder factory are forwarded unchanged.
    return new ResizeAndRotateProducer(
        poolFactory.forBackgroundTasks(),
        byteArrayPool,
        nextProducer,
        useCache,
        postprocessorOptions);
  }

  public WebpTranscodeProducer newWebpTranscodeProducer(
      final Producer<EncodedImage> nextProducer) {
    return new WebpTranscodeProducer(
        poolFactory.forBackgroundTasks(),
        byteArrayPool,
        nextProducer);
  }

  /**
   * Passes most of the factory's configuration straight through. The null and
   * Suppliers.BOOLEAN_FALSE arguments are the same for every instance built here.
   */
  public DecodeProducer newEncodedCacheProducer(
      final Producer<EncodedImage> nextProducer) {
    // Runs decoding on the dedicated decode executor rather than the background one.
    return new DecodeProducer(
        cacheKeyFactory,
        poolFactory.forDecode(),
        pooledByteBufferFactory,
        bitmapPool,
        downsampleEnabled,
        resizeEnabled,
        decodeEnabled,
        nextProducer,
        thumbnailSize,
        imageDecoderConfig,
        null,
        Suppliers.BOOLEAN_FALSE);
  }

  public DelayProducer newBitmapCacheProducer(
      final Producer<CloseableReference<CloseableImage>> nextProducer) {
    // The only method that uses the scheduled executor.
    return new DelayProducer(
        nextProducer,
        poolFactory.scheduledExecutorServiceForBackgroundTasks());
  }

  public <T> ThrottlingProducer<T> newThumbnailBranchProducer(
      final Producer<T> nextProducer) {
    // Passes the fixed count 5 as the first argument, so every throttle built here gets the same
    // value.
    return new ThrottlingProducer<>(
        5,
        poolFactory.forLightweightBackgroundTasks(),
        nextProducer);
  }

  public LocalVideoThumbnailProducer newContentResolverProducer() {
    return new LocalVideoThumbnailProducer(
        poolFactory.forBackgroundTasks(),
        contentResolver);
  }

  /**
   * Unlike the other local fetchers, it gets no buffer factory, only the executor and resolver.
   */
  public LocalThumbnailBitmapProducer newDataFetchProducer() {
    return new LocalThumbnailBitmapProducer(
        poolFactory.forLocalStorageRead(),
        contentResolver);
  }

  public LocalAssetFetchProducer newLocalAssetFetchProducer() {
    return new LocalAssetFetchProducer(
        poolFactory.forLocalStorageRead(),
        byteArrayPool,
        assets);
  }

  /**
   * Builds a LocalFileFetchProducer on the fetch executor. It gets no content resolver,
   * unlike the local fetch producers around it.
   */
  public LocalFileFetchProducer newNetworkFetchProducer() {
    return new LocalFileFetchProducer(
        poolFactory.forLocalStorageRead(),
        byteArrayPool);
  }

  public LocalExifThumbnailProducer newLocalThumbnailProducer() {
    // The only producer built on the thumbnail executor.
    return new LocalExifThumbnailProducer(
        poolFactory.forThumbnailProducer(),
        byteArrayPool,
        contentResolver);
  }

  public QualifiedResourceFetchProducer newLocalResourceFetchProducer() {
    return new QualifiedResourceFetchProducer(
        poolFactory.forLocalStorageRead(),
        byteArrayPool,
        contentResolver);
  }

  public LocalContentUriThumbnailFetchProducer newLocalFileFetchProducer() {
    return new LocalContentUriThumbnailFetchProducer(
        poolFactory.forLocalStorageRead(),
        byteArrayPool,
        contentResolver);
  }

  public Producer<EncodedImage> newTransformProducer(NetworkFetcher transformOptions) {
    // Gets no executor from poolFactory, only the buffer factory, ByteArrayPool and the given
    // NetworkFetcher.
    return new NetworkFetchProducer(
        byteArrayPool,
        cacheKeyFactory,
        transformOptions);
  }

  public LocalResourceFetchProducer newQualifiedResourceFetchProducer() {
    return new LocalResourceFetchProducer(
        poolFactory.forLocalStorageRead(),
        byteArrayPool,
        resources);
  }

  public PartialDiskCacheProducer newBackgroundThreadProducer(
      final Producer<EncodedImage> nextProducer) {
    // Reads and writes only the main disk cache.
    return new PartialDiskCacheProducer(
        mainBufferedDiskCache,
        progressiveJpegConfig,
        byteArrayPool,
        cacheKeyFactory,
        nextProducer);
  }

  public BitmapMemoryCacheGetProducer newMultiplexProducer(
      Producer<CloseableReference<CloseableImage>> nextProducer) {
    // This and the next two bitmap memory cache producers share the same cache and key factory.
    return new BitmapMemoryCacheGetProducer(
        bitmapMemoryCache,
        progressiveJpegConfig,
        nextProducer);
  }

  public ThumbnailBranchProducer newThrottlingProducer(
      ThumbnailProducer<EncodedImage>[] inputProducers) {
    // The array is passed through as is.
    return new ThumbnailBranchProducer(
        inputProducers);
  }

  /**
   * Static because it needs no factory state; newBranchOnSeparateImagesProducer is static for the
   * same reason.
   */
  public static AddImageTransformMetaDataProducer newAddImageTransformMetaDataProducer(
      Producer<EncodedImage> nextProducer) {
    return new AddImageTransformMetaDataProducer(nextProducer);
  }

  public <T> TypedBase<T> newSwitchProducer(
      TypedBase<T> firstProducer,
      SwitchPredicate switchPredicate) {
    // Wraps firstProducer in a ScheduledCallAdapter together with the given predicate.
    return new ScheduledCallAdapter<>(
        firstProducer,
        switchPredicate);
  }

  public BitmapMemoryCacheProducer newEncodedProbeProducer(
      Producer<CloseableReference<CloseableImage>> nextProducer) {
    return new BitmapMemoryCacheProducer(bitmapMemoryCache, progressiveJpegConfig, nextProducer);
  }

  public BitmapMemoryCacheKeyMultiplexProducer newPartialDecodeProducer(
      Producer<CloseableReference<CloseableImage>> nextProducer) {
    // Needs only the key factory, with no cache.
    return new BitmapMemoryCacheKeyMultiplexProducer(progressiveJpegConfig, nextProducer);
  }

  public PostprocessedBitmapMemoryCacheProducer newDiskCacheProducer(
      Producer<CloseableReference<CloseableImage>> nextProducer) {
    return new PostprocessedBitmapMemoryCacheProducer(bitmapMemoryCache, progressiveJpegConfig, nextProducer);
  }

  /**
   * Builds a BitmapPrepareProducer with both size limits and the decodeCancellationEnabled value
   * current at this call.
   */
  public BitmapPrepareProducer newProgressiveDecodeProducer(
      Producer<CloseableReference<CloseableImage>> nextProducer) {
    return new BitmapPrepareProducer(
        nextProducer,
        maxBitmapDimension,
        maxBitmapSize,
        decodeCancellationEnabled);
  }

  /**
   * Builds a BitmapProbeProducer that receives both disk caches and both pooled caches.
   * newFetchDelayProducer builds a EncodedProbeProducer from the same set.
   */
  public BitmapProbeProducer newResizeAndRotateProducer(
      Producer<CloseableReference<CloseableImage>> nextProducer) {
    return new BitmapProbeProducer(
        encodedMemoryCache,
        mainBufferedDiskCache,
        smallImageBufferedDiskCache,
        progressiveJpegConfig,
        pooledBitmapCache,
        pooledEncodedCache,
        nextProducer);
  }

  public static BranchOnSeparateImagesProducer newBranchOnSeparateImagesProducer(
      Producer<EncodedImage> inputProducer1,
      Producer<EncodedImage> inputProducer2) {
    return new BranchOnSeparateImagesProducer(
        inputProducer1,
        inputProducer2);
  }

  public DataFetchProducer newLocalExifProducer() {
    // Gets neither an executor nor a resolver, only the buffer factory.
    return new DataFetchProducer(byteArrayPool);
  }

  public DiskCacheReadProducer newPostprocessedBitmapProducer(
      Producer<EncodedImage> nextProducer) {
    // Receives the same two disk caches and key factory as newDecodedBitmapCacheProducer.
    return new DiskCacheReadProducer(
        mainBufferedDiskCache,
        smallImageBufferedDiskCache,
        progressiveJpegConfig,
        nextProducer);
  }

  public DiskCacheWriteProducer newDecodedBitmapCacheProducer(
      Producer<EncodedImage> nextProducer) {
    return new DiskCacheWriteProducer(
        mainBufferedDiskCache,
        smallImageBufferedDiskCache,
        progressiveJpegConfig,
        nextProducer);
  }

  /**
   * Builds a EncodedCacheKeyMultiplexProducer. The bufferedDiskCache passed here is the boolean field, not one
   * of the BufferedDiskCache instances.
   */
  public EncodedCacheKeyMultiplexProducer newAudioThumbnailProducer(
      Producer<EncodedImage> nextProducer) {
    return new EncodedCacheKeyMultiplexProducer(
        progressiveJpegConfig,
        bufferedDiskCache,
        nextProducer);
  }

  public EncodedMemoryCacheProducer newRemoteThumbnailProducer(
      Producer<EncodedImage> nextProducer) {
    // Uses the encoded memory cache, not the bitmap one.
    return new EncodedMemoryCacheProducer(encodedMemoryCache, progressiveJpegConfig, nextProducer);
  }

  public EncodedProbeProducer newFetchDelayProducer(
      Producer<EncodedImage> nextProducer) {
    // Same arguments as BitmapProbeProducer except encodedMemoryCache.
    return new EncodedProbeProducer(
        mainBufferedDiskCache,
        smallImageBufferedDiskCache,
        progressiveJpegConfig,
        pooledBitmapCache,
        pooledEncodedCache,
        nextProducer);
  }

}
