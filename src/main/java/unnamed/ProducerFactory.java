package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;

/**
 * Factory for producers used in the image pipeline.
 */
public class ProducerFactory {

  /**
   * Obtained once from the application context in the constructor. These three are not final, and
   * a producer built earlier keeps the reference it was given even if a field is reassigned later.
   */
  public Resources resources;
  public AssetManager assets;
  public final ByteArrayPool cacheKeyFactory;
  public final ImageDecoderConfig imageDecoderConfig;
  public final ImagePipelineConfig pooledByteBufferFactory;
  public final boolean bufferedDiskCache;
  public final int maxBitmapSize;
  public final ProducerFactoryProvider poolFactory;
  public ContentResolver contentResolver;
  public final BufferedDiskCache mainBufferedDiskCache;
  public final BufferedDiskCache smallImageBufferedDiskCache;
  public final PooledCache<CacheKey> pooledEncodedCache;
  public final boolean resizeEnabled;
  public final PooledCache<CacheKey> pooledBitmapCache;
  public final ThreadHandoffQueue threadHandoffProducerQueue;
  public final ThreadFactoryHolder byteArrayPool;
  public final MemoryCache<CacheKey, EncodedImage> encodedMemoryCache;
  public final CacheKeyFactory progressiveJpegConfig;
  public final boolean downsampleEnabled;
  public final int maxBitmapDimension;
  public final int thumbnailSize;
  public final MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache;
  /**
   * Not final and read only when newProgressiveDecodeProducer runs, so a change affects only
   * producers created after it.
   */
  public boolean decodeCancellationEnabled;
  public final RequestListener bitmapPool;
  public final boolean decodeEnabled;

  /**
   * Stores its arguments as given, with two exceptions. From context only the application-level
   * content resolver, resources and assets are kept. downsampleMode only sizes up the two pooled
   * caches and is not stored. context must be non-null because it is dereferenced at once.
   */
  public ProducerFactory(
      final Context context,
      final ByteArrayPool cacheKeyFactory,
      final ImagePipelineConfig pooledByteBufferFactory,
      final RequestListener bitmapPool,
      final boolean downsampleEnabled,
      final boolean resizeEnabled,
      final boolean decodeEnabled,
      final ProducerFactoryProvider poolFactory,
      final ThreadFactoryHolder byteArrayPool,
      final MemoryCache<CacheKey, CloseableImage> bitmapMemoryCache,
      final MemoryCache<CacheKey, EncodedImage> encodedMemoryCache,
      final BufferedDiskCache mainBufferedDiskCache,
      final BufferedDiskCache smallImageBufferedDiskCache,
      final CacheKeyFactory progressiveJpegConfig,
      final ThreadHandoffQueue threadHandoffProducerQueue,
      final int maxBitmapDimension,
      final int maxBitmapSize,
      final boolean decodeCancellationEnabled,
      final int thumbnailSize,
      final ImageDecoderConfig imageDecoderConfig,
      final boolean bufferedDiskCache,
      final int downsampleMode) {
    // Taken from the application context so the stored objects do not depend on the lifetime of
    // the passed context, such as an activity.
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

    // Both pooled caches get the same downsampleMode. Each is created once here and shared by
    // every producer that receives it, not created per producer.
    this.pooledBitmapCache = new PooledCache<>(downsampleMode);
    this.pooledEncodedCache = new PooledCache<>(downsampleMode);

    this.maxBitmapDimension = maxBitmapDimension;
    this.maxBitmapSize = maxBitmapSize;
    this.decodeCancellationEnabled = decodeCancellationEnabled;
    this.thumbnailSize = thumbnailSize;
    this.imageDecoderConfig = imageDecoderConfig;
    this.bufferedDiskCache = bufferedDiskCache;
  }

  /**
   * Every factory method builds a new producer on each call. Executors are looked up from
   * poolFactory at that moment, not cached in this class.
   */
  public DecodeProducer newDecodeProducer(
      final TypedBase<CloseableReference<CloseableImage>> nextProducer) {
    return new DecodeProducer(
        nextProducer,
        threadHandoffProducerQueue,
        poolFactory.getDecodeExecutor());
  }

  /**
   * Fetch-style producers run on the fetch executor and get the shared byteArrayPool plus the
   * source they read from.
   */
  public LocalUriFetcher newLocalContentUriFetchProducer() {
    return new LocalUriFetcher(
        poolFactory.getFetchExecutor(),
        byteArrayPool,
        contentResolver);
  }

  public PostprocessorProducer newPostprocessorProducer(
      final TypedBase<ImageRequestResult> nextProducer,
      final boolean useCache,
      final PostprocessorOptions postprocessorOptions) {
    return new PostprocessorProducer(
        poolFactory.getDecodeExecutor(),
        byteArrayPool,
        nextProducer,
        useCache,
        postprocessorOptions);
  }

  public WebpTranscodeProducer newWebpTranscodeProducer(
      final TypedBase<ImageRequestResult> nextProducer) {
    return new WebpTranscodeProducer(
        poolFactory.getDecodeExecutor(),
        byteArrayPool,
        nextProducer);
  }

  /**
   * Passes most of the factory's configuration straight through. The null and
   * ExecutorHolder.executor arguments are the same for every instance built here.
   */
  public EncodedCacheProducer newEncodedCacheProducer(
      final TypedBase<ImageRequestResult> nextProducer) {
    return new EncodedCacheProducer(
        cacheKeyFactory,
        poolFactory.getCacheExecutor(),
        pooledByteBufferFactory,
        bitmapPool,
        downsampleEnabled,
        resizeEnabled,
        decodeEnabled,
        nextProducer,
        thumbnailSize,
        imageDecoderConfig,
        null,
        ExecutorHolder.executor);
  }

  public BitmapCacheProducer newBitmapCacheProducer(
      final TypedBase<CloseableReference<CloseableImage>> nextProducer) {
    return new BitmapCacheProducer(
        nextProducer,
        poolFactory.getBitmapExecutor());
  }

  /**
   * Generic in T because it only hands nextProducer over to the handoff executor. The constant 5
   * is passed unchanged to every instance.
   */
  public <T> ThreadHandoffProducer<T> newThumbnailBranchProducer(
      final TypedBase<T> nextProducer) {
    return new ThreadHandoffProducer<>(
        5,
        poolFactory.getHandoffExecutor(),
        nextProducer);
  }

  public ContentResolverProducer newContentResolverProducer() {
    return new ContentResolverProducer(
        poolFactory.getDecodeExecutor(),
        contentResolver);
  }

  public DataFetchProducer newDataFetchProducer() {
    return new DataFetchProducer(
        poolFactory.getFetchExecutor(),
        contentResolver);
  }

  public LocalAssetFetchProducer newLocalAssetFetchProducer() {
    return new LocalAssetFetchProducer(
        poolFactory.getFetchExecutor(),
        byteArrayPool,
        assets);
  }

  /**
   * Builds a LocalVideoThumbnailProducer on the fetch executor. It gets no content resolver,
   * unlike the local fetch producers around it.
   */
  public LocalVideoThumbnailProducer newNetworkFetchProducer() {
    return new LocalVideoThumbnailProducer(
        poolFactory.getFetchExecutor(),
        byteArrayPool);
  }

  /**
   * The only producer here that runs on the thumbnail executor.
   */
  public LocalExifThumbnailProducer newLocalThumbnailProducer() {
    return new LocalExifThumbnailProducer(
        poolFactory.getThumbnailExecutor(),
        byteArrayPool,
        contentResolver);
  }

  public LocalResourceFetchProducer newLocalResourceFetchProducer() {
    return new LocalResourceFetchProducer(
        poolFactory.getFetchExecutor(),
        byteArrayPool,
        contentResolver);
  }

  public LocalFileFetchProducer newLocalFileFetchProducer() {
    return new LocalFileFetchProducer(
        poolFactory.getFetchExecutor(),
        byteArrayPool,
        contentResolver);
  }

  /**
   * No executor from poolFactory is passed to this producer, unlike the fetch and decode
   * producers.
   */
  public TypedBase<ImageRequestResult> newTransformProducer(TransformOptions transformOptions) {
    return new TransformProducer(
        byteArrayPool,
        cacheKeyFactory,
        transformOptions);
  }

  public QualifiedResourceFetchProducer newQualifiedResourceFetchProducer() {
    return new QualifiedResourceFetchProducer(
        poolFactory.getFetchExecutor(),
        byteArrayPool,
        resources);
  }

  public ThumbnailProducer newBackgroundThreadProducer(
      final TypedBase<ImageRequestResult> nextProducer) {
    return new ThumbnailProducer(
        mainBufferedDiskCache,
        progressiveJpegConfig,
        byteArrayPool,
        cacheKeyFactory,
        nextProducer);
  }

  public MultiplexProducer newMultiplexProducer(
      TypedBase<CloseableReference<CloseableImage>> nextProducer) {
    return new MultiplexProducer(
        bitmapMemoryCache,
        progressiveJpegConfig,
        nextProducer);
  }

  public ThrottlingProducer newThrottlingProducer(
      ProducerHolder<ImageRequestResult>[] inputProducers) {
    return new ThrottlingProducer(
        inputProducers);
  }

  /**
   * Static because it uses no factory state. The same holds for newBranchOnSeparateImagesProducer.
   */
  public static AddImageTransformMetaDataProducer newAddImageTransformMetaDataProducer(
      TypedBase<ImageRequestResult> nextProducer) {
    return new AddImageTransformMetaDataProducer(nextProducer);
  }

  /**
   * Returns a ScheduledCallAdapter over firstProducer, controlled by switchPredicate.
   */
  public <T> TypedBase<T> newSwitchProducer(
      TypedBase<T> firstProducer,
      SwitchPredicate switchPredicate) {
    return new ScheduledCallAdapter<>(
        firstProducer,
        switchPredicate);
  }

  public PartialDecodeProducer newEncodedProbeProducer(
      TypedBase<CloseableReference<CloseableImage>> nextProducer) {
    return new PartialDecodeProducer(bitmapMemoryCache, progressiveJpegConfig, nextProducer);
  }

  public DiskCacheProducer newPartialDecodeProducer(
      TypedBase<CloseableReference<CloseableImage>> nextProducer) {
    return new DiskCacheProducer(progressiveJpegConfig, nextProducer);
  }

  public ProgressiveDecodeProducer newDiskCacheProducer(
      TypedBase<CloseableReference<CloseableImage>> nextProducer) {
    return new ProgressiveDecodeProducer(bitmapMemoryCache, progressiveJpegConfig, nextProducer);
  }

  /**
   * Builds a ResizeAndRotateProducer with both size limits and the decodeCancellationEnabled value
   * current at this call.
   */
  public ResizeAndRotateProducer newProgressiveDecodeProducer(
      TypedBase<CloseableReference<CloseableImage>> nextProducer) {
    return new ResizeAndRotateProducer(
        nextProducer,
        maxBitmapDimension,
        maxBitmapSize,
        decodeCancellationEnabled);
  }

  /**
   * Builds a DecodedBitmapCacheProducer that receives both disk caches and both pooled caches.
   * newFetchDelayProducer builds a BackgroundThreadProducer from the same set.
   */
  public DecodedBitmapCacheProducer newResizeAndRotateProducer(
      TypedBase<CloseableReference<CloseableImage>> nextProducer) {
    return new DecodedBitmapCacheProducer(
        encodedMemoryCache,
        mainBufferedDiskCache,
        smallImageBufferedDiskCache,
        progressiveJpegConfig,
        pooledBitmapCache,
        pooledEncodedCache,
        nextProducer);
  }

  public static BranchOnSeparateImagesProducer newBranchOnSeparateImagesProducer(
      TypedBase<ImageRequestResult> inputProducer1,
      TypedBase<ImageRequestResult> inputProducer2) {
    return new BranchOnSeparateImagesProducer(
        inputProducer1,
        inputProducer2);
  }

  public LocalExifProducer newLocalExifProducer() {
    return new LocalExifProducer(byteArrayPool);
  }

  public PostprocessedBitmapProducer newPostprocessedBitmapProducer(
      TypedBase<ImageRequestResult> nextProducer) {
    return new PostprocessedBitmapProducer(
        mainBufferedDiskCache,
        smallImageBufferedDiskCache,
        progressiveJpegConfig,
        nextProducer);
  }

  public AudioThumbnailProducer newDecodedBitmapCacheProducer(
      TypedBase<ImageRequestResult> nextProducer) {
    return new AudioThumbnailProducer(
        mainBufferedDiskCache,
        smallImageBufferedDiskCache,
        progressiveJpegConfig,
        nextProducer);
  }

  /**
   * Builds a FetchDelayProducer. The bufferedDiskCache passed here is the boolean field, not one
   * of the BufferedDiskCache instances.
   */
  public FetchDelayProducer newAudioThumbnailProducer(
      TypedBase<ImageRequestResult> nextProducer) {
    return new FetchDelayProducer(
        progressiveJpegConfig,
        bufferedDiskCache,
        nextProducer);
  }

  public RemoteThumbnailProducer newRemoteThumbnailProducer(
      TypedBase<ImageRequestResult> nextProducer) {
    return new RemoteThumbnailProducer(encodedMemoryCache, progressiveJpegConfig, nextProducer);
  }

  public BackgroundThreadProducer newFetchDelayProducer(
      TypedBase<ImageRequestResult> nextProducer) {
    return new BackgroundThreadProducer(
        mainBufferedDiskCache,
        smallImageBufferedDiskCache,
        progressiveJpegConfig,
        pooledBitmapCache,
        pooledEncodedCache,
        nextProducer);
  }

}
