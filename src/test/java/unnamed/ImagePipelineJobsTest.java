package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseIntArray;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Jobs of the image-pipeline group. */
@RunWith(RobolectricTestRunner.class)
public class ImagePipelineJobsTest {

    final Context context = RuntimeEnvironment.getApplication();

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void bitmapIsDecodedFromBytesWithOptions() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(40, 30, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteBufferBitmapDecoder decoder = new ByteBufferBitmapDecoder();
        ByteBuffer bytes = ByteBuffer.wrap(png.toByteArray());
        assertTrue(decoder.handles(bytes, new Options()));
        Resource<Bitmap> decoded = decoder.decode(bytes, 40, 30, new Options());
        assertEquals(40, decoded.get().getWidth());
        assertEquals(30, decoded.get().getHeight());
        assertEquals(Bitmap.class, decoded.getResourceClass());
    }

    @Test
    public void encodedImageIsRoutedByItsFormatAndDecoded() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        solid(24, 12, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, png);
        com.facebook.imagepipeline.transformation.BitmapTransformation paintBlue =
                new com.facebook.imagepipeline.transformation.BitmapTransformation() {
                    @Override public void transform(Bitmap bitmap) { bitmap.eraseColor(Color.BLUE); }
                    @Override public boolean modifiesTransparency() { return false; }
                };
        ImageDecodeOptions options = new ImageDecodeOptions(null, false, Bitmap.Config.ARGB_8888, paintBlue, null);
        ImageDecoderRouter router = new ImageDecoderRouter(null, null, new BitmapDecoder());

        ImageRequestResult encoded = new ImageRequestResult(png.toByteArray());
        DecodedImage image = (DecodedImage) router.decode(encoded, encoded.getSize(), QualityInfo.FULL_QUALITY, options);
        assertEquals(com.facebook.imageformat.DefaultImageFormats.PNG, encoded.getFormat());
        assertEquals(24, image.bitmapReference.getValue().getWidth());
        assertEquals(Color.BLUE, image.bitmapReference.getValue().getPixel(3, 3));
        assertSame(QualityInfo.FULL_QUALITY, image.quality);
        image.close();
        assertNull(image.bitmapReference);

        // Bytes of no known format are refused.
        try {
            router.decode(new ImageRequestResult(new byte[] {1, 2, 3, 4}), 4, QualityInfo.FULL_QUALITY, options);
            org.junit.Assert.fail("an unknown format is not decoded");
        } catch (PayloadException expected) {
        }
    }

    static RequestListener recording(List<String> events) {
        return new RequestListener() {
            @Override public void onStart(ProducerContext request, String producerName) { events.add("start " + request.getId()); }
            @Override public void onFinishWithSuccess(ProducerContext request, String producerName, Map<String, String> extraMap) { events.add("success " + request.getId()); }
            @Override public void onFinishWithFailure(ProducerContext request, String producerName, Throwable error) { events.add("failure " + request.getId()); }
            @Override public void onFinishWithCancellation(ProducerContext request, String producerName) { events.add("cancel " + request.getId()); }
            @Override public void onUltimateProducerReached(ProducerContext request, String producerName, boolean successful) { events.add("ultimate " + request.getId()); }
            @Override public boolean requiresExtraMap(ProducerContext request, String producerName) { return false; }
        };
    }

    @Test
    public void partOfAnImageIsStoredAndFetchedThroughTheDiskCacheByItsKey() throws Exception {
        List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        List<String> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        ResultConsumer<ImageRequestResult> consumer = new ResultConsumer<ImageRequestResult>() {
            @Override public void onNewResult(ImageRequestResult result, int status) { results.add(Arrays.toString(result.bytes) + " " + status); }
            @Override public void onFailure(Throwable t) { results.add("failure " + t); }
            @Override public void onCancellation() { results.add("cancel"); }
        };
        List<String> fetches = new ArrayList<>();
        // The next step fetches the first five bytes of the image as a partial final result.
        TypedBase<ImageRequestResult> fetch = (out, request) -> {
            fetches.add(request.getId());
            out.onNewResult(new ImageRequestResult(new byte[] {1, 2, 3, 4, 5}), ResultConsumer.LAST | 8);
        };
        BufferedDiskCache cache = new BufferedDiskCache(
                new FileDiskCache(new java.io.File(context.getCacheDir(), "parts")), Runnable::run, Runnable::run);
        ThumbnailProducer producer = new ThumbnailProducer(
                cache, com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance(), null, null, fetch);
        PipelineConfig config = new PipelineConfig(new PipelineExperiments(false));
        // Only network images go to the disk cache; nothing is fetched from this address.
        ImageRequest request = ImageRequest.fromUri(Uri.parse("https://images.example/photo.jpg"));

        // Nothing is cached yet: the part comes from the next step and is stored.
        producer.produceResults(consumer, new ProducerContext("1", request, recording(events), config));
        // A request for bytes 0 to 3 is served from the stored part alone.
        ImageRequest firstBytes = com.facebook.imagepipeline.request.ImageRequestBuilder.fromRequest(request)
                .setBytesRange(com.facebook.imagepipeline.common.BytesRange.toMax(3)).build();
        producer.produceResults(consumer, new ProducerContext("2", firstBytes, recording(events), config));

        assertEquals(Arrays.asList("1"), fetches);
        assertEquals(Arrays.asList("[1, 2, 3, 4, 5] 9", "[1, 2, 3, 4, 5] 9"), results);
        assertEquals(Arrays.asList("start 1", "success 1", "start 2", "success 2", "ultimate 2"), events);
    }

    @Test
    public void producerWorkIsHandedToTheBackgroundQueueFromTheMainThreadOnly() throws Exception {
        List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        RequestListener listener = recording(events);
        List<String> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        ResultConsumer<String> consumer = new ResultConsumer<String>() {
            @Override public void onNewResult(String result, int status) { results.add(result); }
            @Override public void onFailure(Throwable t) { }
            @Override public void onCancellation() { }
        };
        List<Runnable> background = new ArrayList<>();
        ScheduledCallAdapter<String> adapter = new ScheduledCallAdapter<>(
                (out, request) -> out.onNewResult("image " + request.getId(), ResultConsumer.LAST),
                new SwitchPredicate(background::add));
        PipelineConfig handOffOnUiThreadOnly = new PipelineConfig(new PipelineExperiments(true));

        // From the main thread the work waits for the background queue.
        adapter.produceResults(consumer, new ProducerContext("1", null, listener, handOffOnUiThreadOnly));
        assertTrue(results.isEmpty());
        background.get(0).run();
        assertEquals(Arrays.asList("image 1"), results);

        // From another thread it runs at once.
        Thread worker = new Thread(() -> adapter.produceResults(consumer, new ProducerContext("2", null, listener, handOffOnUiThreadOnly)));
        worker.start();
        worker.join();
        assertEquals(Arrays.asList("image 1", "image 2"), results);
        assertEquals(1, background.size());
        assertEquals(Arrays.asList("start 1", "success 1", "start 2", "success 2"), events);
    }

    @Test
    public void exifAttributesAreWrittenIntoAJpeg() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        solid(16, 8, Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Map<String, TiffValue> main = new java.util.LinkedHashMap<>();
        main.put("Orientation", TiffValue.ofShorts(new int[] {6}, java.nio.ByteOrder.BIG_ENDIAN));
        main.put("Make", TiffValue.ofAscii("Maker of it"));
        Map<String, TiffValue> exif = Collections.singletonMap("DateTimeOriginal", TiffValue.ofAscii("2026:12:17 08:00:00"));
        ExifData data = new ExifData(java.nio.ByteOrder.BIG_ENDIAN, Arrays.asList(main, exif));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ExifOutputStream stream = new ExifOutputStream(out, data)) {
            stream.write(jpeg.toByteArray());
        }
        androidx.exifinterface.media.ExifInterface read =
                new androidx.exifinterface.media.ExifInterface(new java.io.ByteArrayInputStream(out.toByteArray()));
        assertEquals(6, read.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, 0));
        assertEquals("Maker of it", read.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_MAKE));
        assertEquals("2026:12:17 08:00:00", read.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_DATETIME_ORIGINAL));
        assertEquals(16, android.graphics.BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()).getWidth());

        // The same JPEG arriving 7 bytes at a time gives the same output.
        ByteArrayOutputStream pieces = new ByteArrayOutputStream();
        try (ExifOutputStream stream = new ExifOutputStream(pieces, data)) {
            byte[] bytes = jpeg.toByteArray();
            for (int i = 0; i < bytes.length; i += 7) stream.write(bytes, i, Math.min(7, bytes.length - i));
        }
        assertArrayEquals(out.toByteArray(), pieces.toByteArray());
    }

    @Test
    public void bitmapIsCroppedToACircleOfTheRequestedSize() {
        Bitmap source = solid(40, 20, Color.BLUE);
        Bitmap circle = new CropTransform().transformBitmap(new BitmapPoolAdapter(), source, 16, 24);
        assertEquals(16, circle.getWidth());
        assertEquals(16, circle.getHeight());
        assertTrue(circle.hasAlpha());
        assertNotSame(source, circle);

        // Through the transformation interface, with the loader's own bitmap pool.
        Resource<Bitmap> out = new CropTransform().transform(context,
                com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(source, new BitmapPoolAdapter()), 10, 10);
        assertEquals(10, out.get().getWidth());
    }

    @Test
    public void entriesAreStoredAndFetchedThroughMemoryAndDiskCachesByKey() throws Exception {
        CacheKeyFactory keys = new CacheKeyFactory();
        Map<Class<?>, Transformation<?>> transformations = Collections.singletonMap(Bitmap.class, new CropTransform());
        EngineKey key = keys.createKey("https://host/a.png", new ObjectKey("v1"), 16, 16, transformations,
                Bitmap.class, Bitmap.class, new Options());
        EngineKey same = keys.createKey("https://host/a.png", new ObjectKey("v1"), 16, 16, transformations,
                Bitmap.class, Bitmap.class, new Options());
        EngineKey other = keys.createKey("https://host/a.png", new ObjectKey("v2"), 16, 16, transformations,
                Bitmap.class, Bitmap.class, new Options());

        CacheMap<EngineKey, String> memory = new CacheMap<>();
        assertNull(memory.put(key, "first"));
        assertEquals("first", memory.put(same, "second"));
        assertTrue(memory.contains(same));
        assertFalse(memory.contains(other));
        memory.put(other, "other");
        memory.get(key);
        memory.trimToSize(1);
        assertEquals("first", memory.getEntry(same).getValue());
        assertFalse(memory.contains(other));
        assertEquals("first", memory.remove(key));
        assertNull(memory.getEntry(key));

        FileDiskCache disk = FileDiskCache.create(context, "images");
        DiskCache.Editor editor = disk.edit(key.toString(), null);
        editor.write(os -> os.write("pixels".getBytes(StandardCharsets.UTF_8)), null);
        assertFalse(disk.exists(key.toString(), null));
        assertTrue(editor.commit());
        assertTrue(disk.exists(same.toString(), null));
        assertArrayEquals("pixels".getBytes(StandardCharsets.UTF_8), disk.get(same.toString(), null).read());
        assertEquals(1, disk.entries().size());
        assertEquals(6, disk.remove(key.toString()));
        assertNull(disk.get(key.toString(), null));
    }

    @Test
    public void byteArraysAreReusedFromThePool() {
        SparseIntArray buckets = new SparseIntArray();
        buckets.put(128, 2);
        buckets.put(1024, 2);
        ByteArrayPool pool = new ByteArrayPool(NoOpMemoryTrimmableRegistry.getInstance(),
                new SparseRange(0, 4096, buckets, 128, 1024, 2));
        CloseableReference<byte[]> first = pool.acquire(100);
        byte[] array = first.getValue();
        assertEquals(128, array.length);
        CloseableReference<byte[]> second = pool.acquire(100);
        assertNotSame(array, second.getValue());
        first.close();
        assertFalse(first.isOpen());
        assertSame(array, pool.acquire(120).getValue());
        assertEquals(1024, pool.acquire(500).getValue().length);
        assertEquals(5000, pool.acquire(5000).getValue().length);
    }

    /** The media store as the system keeps it: image 7, and a column it does not hold is refused. */
    public static class MediaRows extends android.content.ContentProvider {
        static final List<String> asked = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            asked.add(uri.getPath());
            List<String> columns = List.of(android.provider.BaseColumns._ID, android.provider.MediaStore.MediaColumns.DATA);
            for (String column : projection) {
                if (!columns.contains(column)) {
                    throw new IllegalArgumentException("Invalid column " + column);
                }
            }
            android.database.MatrixCursor image = new android.database.MatrixCursor(projection);
            image.addRow(new Object[projection.length]);
            return image;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contentUriThumbnailIsRefusedByTheMediaStoreAtItsHiddenColumns() throws Exception {
        MediaRows.asked.clear();
        org.robolectric.Robolectric.setupContentProvider(MediaRows.class, "media");
        ContentUriThumbnailProducer producer = new ContentUriThumbnailProducer(Runnable::run, null,
                context.getContentResolver());
        List<Object> results = new ArrayList<>();
        ResultConsumer<ImageRequestResult> consumer = new ResultConsumer<ImageRequestResult>() {
            @Override
            public void onNewResult(ImageRequestResult result, int status) {
                results.add(result);
            }

            @Override
            public void onFailure(Throwable t) {
                results.add(t.getClass());
            }

            @Override
            public void onCancellation() {
                results.add("cancel");
            }
        };
        // Blocked at ContentUriThumbnailProducer.java:75: the item is looked up under the hidden
        // column names of lines 20-24, which the media store refuses, so the consumer gets a failure.
        Uri image = Uri.parse("content://media/external/images/media/7");
        ImageRequest small = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(image)
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(64, 64)).build();
        producer.produceResults(consumer, new ProducerContext("1", small));
        assertEquals(List.of(IllegalArgumentException.class), results);
        assertEquals(List.of("/external/images/media/7"), MediaRows.asked);

        // A request larger than a mini thumbnail, or unsized, asks the store nothing and leaves the
        // image to a later step; a file URI is not this step's.
        ImageRequest large = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(image)
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(1024, 768)).build();
        FetchContext fetch = new FetchContext(new ProducerContext("3", large));
        assertNull(producer.fetch(fetch));
        assertTrue(fetch.isFetched());
        assertNull(producer.fetch(new FetchContext(new ProducerContext("4", ImageRequest.fromUri(image)))));
        assertEquals(1, MediaRows.asked.size());

        FetchContext file = new FetchContext(new ProducerContext("5", ImageRequest.fromUri(Uri.parse("file:///sdcard/a.jpg"))));
        assertNull(producer.fetch(file));
        assertFalse(file.isFetched());
    }

    @Test
    public void localUriBytesComeThroughTheFetchStep() throws Exception {
        java.io.File file = new java.io.File(context.getCacheDir(), "photo.bin");
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
        LocalUriFetcher fetcher = new LocalUriFetcher(Runnable::run, null, context.getContentResolver());
        List<Object> results = new ArrayList<>();
        ResultConsumer<ImageRequestResult> consumer = new ResultConsumer<ImageRequestResult>() {
            @Override
            public void onNewResult(ImageRequestResult result, int status) {
                results.add(result.bytes);
            }

            @Override
            public void onFailure(Throwable t) {
                results.add(t.getClass().getSimpleName());
            }

            @Override
            public void onCancellation() {
            }
        };
        fetcher.produceResults(consumer, new ProducerContext("3", ImageRequest.fromUri(Uri.fromFile(file))));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, (byte[]) results.get(0));
        fetcher.produceResults(consumer, new ProducerContext("4",
                ImageRequest.fromUri(Uri.fromFile(new java.io.File(context.getCacheDir(), "missing.bin")))));
        assertEquals("FileNotFoundException", results.get(1));
    }

    @Test
    public void mediaStoreThumbnailIsOpenedWithItsOrientation() throws Exception {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        java.io.File thumb = new java.io.File(context.getCacheDir(), "thumb.jpg");
        java.nio.file.Files.write(thumb.toPath(), jpeg);
        android.database.MatrixCursor row = new android.database.MatrixCursor(new String[] {"_data"});
        row.addRow(new Object[] {thumb.getPath()});
        com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool arrays = new com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool();
        List<com.bumptech.glide.load.ImageHeaderParser> parsers =
                List.of(new com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser());
        MediaStoreSource source = new MediaStoreSource(parsers, uri -> row, arrays, context.getContentResolver());
        MediaStoreFetcher fetcher = new MediaStoreFetcher(Uri.parse("content://media/external/images/media/7"), source);
        List<byte[]> data = new ArrayList<>();
        fetcher.loadData(com.bumptech.glide.Priority.NORMAL, new com.bumptech.glide.load.data.DataFetcher.DataCallback<java.io.InputStream>() {
            @Override
            public void onDataReady(java.io.InputStream stream) {
                try {
                    data.add(stream.readAllBytes());
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        fetcher.cleanup();
        assertArrayEquals(jpeg, data.get(0));

        // A stream told its orientation carries it in an EXIF segment that header parsers read.
        OrientationStream turned = new OrientationStream(new java.io.ByteArrayInputStream(jpeg), 6);
        assertEquals(6, new com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser().getOrientation(turned, arrays));
    }

    @Test
    public void requestManagerFragmentsFollowTheActivityAndFindTheirRoot() {
        androidx.fragment.app.FragmentActivity activity =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        RequestManagerFragment child = new RequestManagerFragment();
        List<String> events = new ArrayList<>();
        child.getFragmentLifecycle().addListener(new com.bumptech.glide.manager.LifecycleListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }

            @Override
            public void onDestroy() {
                events.add("destroy");
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(child, "child").commitNow();
        activity.getSupportFragmentManager().executePendingTransactions();
        RequestManagerFragment root = child.rootRequestManagerFragment;
        assertSame(root, RequestManagerFragments.getRoot(activity.getSupportFragmentManager()));
        assertTrue(root.getDescendantRequestManagers().contains(child));
        assertEquals(List.of("stop", "start"), events);
        activity.getSupportFragmentManager().beginTransaction().remove(child).commitNow();
        assertEquals(List.of("stop", "start", "stop", "destroy"), events);
        assertFalse(root.getDescendantRequestManagers().contains(child));
    }
}
