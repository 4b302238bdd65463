package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.Surface;

import androidx.camera.core.ImageProxy;
import androidx.camera.view.SensorToViewTransform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Jobs of the barcode-camera group. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeCameraJobsTest {

    /** Builds the bars of an EAN-8 symbol, each module two pixels wide, with quiet zones. */
    static BitVector ean8Row(String digits) {
        List<Boolean> modules = new ArrayList<>();
        for (int i = 0; i < 10; i++) modules.add(false);
        addBars(modules, new int[] {1, 1, 1}, true);
        for (int i = 0; i < 4; i++) addBars(modules, UpcEanReader.lPatterns[digits.charAt(i) - '0'], false);
        addBars(modules, new int[] {1, 1, 1, 1, 1}, false);
        for (int i = 4; i < 8; i++) addBars(modules, UpcEanReader.lPatterns[digits.charAt(i) - '0'], true);
        addBars(modules, new int[] {1, 1, 1}, true);
        for (int i = 0; i < 10; i++) modules.add(false);
        BitVector row = new BitVector(modules.size() * 2);
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i)) {
                row.set(2 * i);
                row.set(2 * i + 1);
            }
        }
        return row;
    }

    static void addBars(List<Boolean> modules, int[] widths, boolean blackFirst) {
        boolean black = blackFirst;
        for (int width : widths) {
            for (int i = 0; i < width; i++) modules.add(black);
            black = !black;
        }
    }

    @Test
    public void ean8RowIsDecoded() throws Exception {
        DecodeResult result = new Ean8Reader().decodeRow(3, ean8Row("96385074"), null);
        assertEquals("96385074", result.getText());
        assertEquals(BarcodeFormat.EAN_8, result.getBarcodeFormat());
        assertEquals(3f, result.getResultPoints()[0].getY(), 0f);
    }

    @Test
    public void ean8RowWithAWrongCheckDigitIsRejected() throws Exception {
        try {
            new Ean8Reader().decodeRow(0, ean8Row("96385075"), null);
            fail();
        } catch (ChecksumException expected) {
        }
        try {
            new Ean8Reader().decodeRow(0, new BitVector(200), null);
            fail();
        } catch (DecodeFailure expected) {
        }
    }

    static BitVector bits(int... fields) {
        int size = 0;
        for (int i = 0; i < fields.length; i += 2) size += fields[i + 1];
        BitVector v = new BitVector(size);
        int pos = 0;
        for (int i = 0; i < fields.length; i += 2) {
            for (int b = fields[i + 1] - 1; b >= 0; b--, pos++) {
                if (((fields[i] >> b) & 1) != 0) v.set(pos);
            }
        }
        return v;
    }

    @Test
    public void gs1ElementStringWithExpiryIsParsed() throws Exception {
        // Header, GTIN 123 456 789 012, weight 100123 and the date 2020-10-13 ((20*12+9)*32+13).
        BitVector data = bits(0, 8, 123, 10, 456, 10, 789, 10, 12, 10, 100123, 20, (20 * 12 + 9) * 32 + 13, 16);
        assertEquals("(01)91234567890121(3101)000123(17)201013", new Gs1ExpiryField(data, "310", "17").decode());

        BitVector noDate = bits(0, 8, 123, 10, 456, 10, 789, 10, 12, 10, 100123, 20, 38400, 16);
        assertEquals("(01)91234567890121(3101)000123", new Gs1ExpiryField(noDate, "310", "17").decode());
        try {
            new Gs1ExpiryField(new BitVector(80), "310", "17").decode();
            fail();
        } catch (DecodeFailure expected) {
        }
        assertNull(Gs1ElementParser.decode(""));
        assertEquals("(91)ABC", Gs1ElementParser.decode("91ABC"));
        // Blocked at Gs1ElementParser.java:26: identifiers below 90 are keys of hidden tables, so
        // an element string opening with a GTIN (01) is refused.
        try {
            Gs1ElementParser.decode("0109876543210982");
            fail();
        } catch (DecodeFailure expected) {
        }
    }

    /** A camera frame carrying one row of pixels. */
    static class CameraFrame implements ImageProxy {
        final BitVector row;
        volatile boolean closed;

        CameraFrame(BitVector row) {
            this.row = row;
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public int getWidth() {
            return row.getSize();
        }

        @Override
        public int getHeight() {
            return 1;
        }

        @Override
        public int getFormat() {
            return 0;
        }
    }

    /** The camera's reader, holding one frame. */
    static class Reader implements ImageReaderProxy {
        final CameraFrame frame;

        Reader(CameraFrame frame) {
            this.frame = frame;
        }

        @Override public void close() { }
        @Override public ImageProxy getCropImage() { return frame; }
        @Override public int getFormat() { return 0; }
        @Override public int getHeight() { return 1; }
        @Override public ImageProxy getImage() { return frame; }
        @Override public int getImageCount() { return 1; }
        @Override public void clearOnImageAvailableListener() { }
        @Override public Surface getSurface() { return null; }
        @Override public int getWidth() { return frame.getWidth(); }
        @Override public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) { }
    }

    @Test
    public void frameRunsThroughTheImageAnalyzerToAResult() throws Exception {
        List<String> results = new ArrayList<>();
        ImageAnalyzer analyzer = new ImageAnalyzer();
        analyzer.setAnalyzer(Runnable::run, image -> {
            try {
                results.add(new Ean8Reader().decodeRow(0, ((CameraFrame) image).row, null).getText());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                image.close();
            }
        });
        CameraFrame frame = new CameraFrame(ean8Row("96385074"));
        analyzer.onImageAvailable(new Reader(frame));
        assertEquals(List.of("96385074"), results);
        assertTrue(frame.closed);

        // An analysis that fails leaves closing the frame to the analyzer, on the I/O executor.
        analyzer.setAnalyzer(Runnable::run, image -> {
            throw new IllegalStateException("unreadable");
        });
        CameraFrame bad = new CameraFrame(new BitVector(40));
        analyzer.onImageAvailable(new Reader(bad));
        for (int i = 0; i < 500 && !bad.closed; i++) Thread.sleep(10);
        assertTrue(bad.closed);
    }

    @Test
    public void previewSizeIsChosenForTheDisplay() {
        List<CameraSize> sizes = List.of(new CameraSize(320, 240), new CameraSize(720, 1280), new CameraSize(1280, 720));
        Selector selector = new Selector(1, new CameraSize(1280, 720));
        assertEquals(new CameraSize(1280, 720), selector.chooseBest(sizes, false));
        // A display turned a quarter wants the turned size.
        assertEquals(new CameraSize(720, 1280), selector.chooseBest(sizes, true));
        // The aspect ratio counts too: a tall view takes the tall size over a closer-scaled wide one.
        assertEquals(new CameraSize(1080, 1920), new Selector(2, new CameraSize(540, 960))
                .chooseBest(List.of(new CameraSize(640, 480), new CameraSize(1080, 1920)), false));
        selector.setStrategy(new ScaleStrategy());
        assertEquals(new CameraSize(1280, 720), selector.chooseBest(sizes, false));
        assertEquals(new android.graphics.Rect(0, 0, 1280, 720), selector.computeBounds(new CameraSize(1920, 1080)));
    }

    @Test
    public void upcAIsReadFromAnImageAsEan13WithALeadingZero() throws Exception {
        // UPC-A 036000291452 is EAN-13 0036000291452: first digit 0, so all left digits are L.
        String ean = "0036000291452";
        List<Boolean> modules = new ArrayList<>();
        for (int i = 0; i < 9; i++) modules.add(false);
        addBars(modules, new int[] {1, 1, 1}, true);
        for (int i = 1; i < 7; i++) addBars(modules, UpcEanReader.lPatterns[ean.charAt(i) - '0'], false);
        addBars(modules, new int[] {1, 1, 1, 1, 1}, false);
        for (int i = 7; i < 13; i++) addBars(modules, UpcEanReader.lPatterns[ean.charAt(i) - '0'], true);
        addBars(modules, new int[] {1, 1, 1}, true);
        for (int i = 0; i < 9; i++) modules.add(false);
        int width = modules.size() * 2;
        int height = 5;
        byte[] pixels = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = (byte) (modules.get(x / 2) ? 20 : 230);
            }
        }
        DecodeResult result = new UpcAReader().decode(new BinaryBitmap(pixels, width, height));
        assertEquals("036000291452", result.getText());
        assertEquals(BarcodeFormat.UPC_A, result.getBarcodeFormat());
    }

    /** A QR code drawn by zxing's writer, four pixels a module, as grey pixels. */
    static BinaryBitmap qrImage(String text) throws Exception {
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
        int scale = 4;
        int width = code.getWidth() * scale;
        int height = code.getHeight() * scale;
        byte[] pixels = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = (byte) (code.get(x / scale, y / scale) ? 20 : 230);
            }
        }
        return new BinaryBitmap(pixels, width, height);
    }

    @Test
    public void qrCodeIsFoundAndDecoded() throws Exception {
        DecodeResult result = new QrCodeReader().decode(qrImage("SCAN 42"));
        assertEquals("SCAN 42", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
        assertEquals(3, result.getResultPoints().length);
        assertEquals("L", result.getResultMetadata().get(MetadataKey.ERROR_CORRECTION_LEVEL));
        // A pure image is read module by module without finding the finder patterns.
        java.util.Map<com.google.zxing.DecodeHintType, Object> pure =
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        DecodeResult pureResult = new QrCodeReader().decodeWithHints(qrImage("PURE"), pure);
        assertEquals("PURE", pureResult.getText());
        assertEquals(0, pureResult.getResultPoints().length);
    }

    /**
     * A mode 4 MaxiCode symbol of the text: 10 primary and 84 secondary data codewords with their
     * error correction (the secondary ones in two interleaved blocks), laid onto the 30 x 33
     * modules in the order zxing reads them.
     */
    static com.google.zxing.common.BitMatrix maxiCode(String text) throws Exception {
        int[] data = new int[94];
        data[0] = 4;
        java.util.Arrays.fill(data, 1, 94, 33);
        for (int i = 0; i < text.length(); i++) data[1 + i] = text.charAt(i) - 'A' + 1;
        com.google.zxing.common.reedsolomon.ReedSolomonEncoder encoder =
                new com.google.zxing.common.reedsolomon.ReedSolomonEncoder(
                        com.google.zxing.common.reedsolomon.GenericGF.MAXICODE_FIELD_64);
        int[] primary = java.util.Arrays.copyOf(data, 20);
        encoder.encode(primary, 10);
        int[] even = new int[62];
        int[] odd = new int[62];
        for (int i = 0; i < 84; i++) (i % 2 == 0 ? even : odd)[i / 2] = data[10 + i];
        encoder.encode(even, 20);
        encoder.encode(odd, 20);
        byte[] codewords = new byte[144];
        for (int i = 0; i < 20; i++) codewords[i] = (byte) primary[i];
        for (int i = 0; i < 124; i++) codewords[20 + i] = (byte) (i % 2 == 0 ? even : odd)[i / 2];
        java.lang.reflect.Field order = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser")
                .getDeclaredField("BITNR");
        order.setAccessible(true);
        int[][] bitNumbers = (int[][]) order.get(null);
        com.google.zxing.common.BitMatrix modules = new com.google.zxing.common.BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = bitNumbers[y][x];
                if (bit >= 0 && (codewords[bit / 6] & (1 << (5 - bit % 6))) != 0) modules.set(x, y);
            }
        }
        return modules;
    }

    @Test
    public void maxiCodeBlocksAreCorrectedAndDecoded() throws Exception {
        com.google.zxing.common.BitMatrix modules = maxiCode("PARCEL");
        // Modules of a primary codeword (the fourth) and of a secondary one (the 31st) flipped: the
        // primary block and the even secondary block correct them.
        modules.flip(18, 12);
        modules.flip(20, 0);
        modules.flip(21, 0);
        assertEquals("PARCEL", new BlockDecoder().decode(modules, null).getText());
        try {
            new BlockDecoder().decode(new com.google.zxing.common.BitMatrix(30, 33), null);
            fail("mode 0 is no MaxiCode mode");
        } catch (FormatFailure expected) {
        }
    }

    @Test
    public void gs1GeneralPurposeFieldsAreDecoded() throws Exception {
        // After the five header bits, numeric pairs of 7 bits each: 8 + 11 * first + second.
        int[] pairs = {8 + 11 * 1 + 0, 8 + 11 * 1 + 2, 8 + 11 * 3 + 4};
        BitVector bits = new BitVector(5 + 7 * pairs.length);
        int position = 5;
        for (int pair : pairs) {
            for (int bit = 6; bit >= 0; bit--, position++) {
                if ((pair >> bit & 1) != 0) bits.set(position);
            }
        }
        assertEquals("(10)1234", new Gs1GeneralPurposeFormatter(bits).decode());
    }

    @Test
    public void pdf417IsReadBetweenItsCorners() throws Exception {
        com.google.zxing.common.BitMatrix code = new com.google.zxing.pdf417.PDF417Writer()
                .encode("PDF417 PARCEL 12345", com.google.zxing.BarcodeFormat.PDF_417, 0, 0);
        // Three pixels a module across, nine down, inside a white border.
        com.google.zxing.common.BitMatrix image = new com.google.zxing.common.BitMatrix(code.getWidth() * 3 + 20, code.getHeight() * 9 + 20);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < code.getHeight() * 9; y++) {
            for (int x = 0; x < code.getWidth() * 3; x++) {
                if (code.get(x / 3, y / 9)) {
                    image.set(x + 10, y + 10);
                    pixels[(y + 10) * image.getWidth() + x + 10] = 0xFF000000;
                }
            }
        }
        // zxing's PDF417 detector finds the corners: [4]-[7] are the inner edges of the start and
        // stop patterns, and the start pattern is as wide as a codeword.
        com.google.zxing.ResultPoint[] corners = com.google.zxing.pdf417.detector.Detector.detect(
                new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                null, false).getPoints().get(0);
        Item[] points = new Item[8];
        for (int i = 0; i < 8; i++) points[i] = new Item(corners[i].getX(), corners[i].getY());
        int codewordWidth = Math.round(corners[4].getX() - corners[0].getX());

        DetectorResult result = QrMatrixReader.detectMatrix(image, points[4], points[5], points[6], points[7],
                codewordWidth, codewordWidth);
        assertEquals("PDF417 PARCEL 12345", result.result.getText());
        assertEquals(Integer.valueOf(0), result.result.getErrorsCorrected());
    }

    @Test
    public void cameraSurfaceTerminatesWhenClosedAndRefusesItsSurfaceAfter() throws Exception {
        CameraSurface surface = new CameraSurface(new android.util.Size(640, 480), 35) {
            @Override
            public com.google.common.util.concurrent.ListenableFuture<Surface> createSurfaceFuture() {
                return com.google.common.util.concurrent.Futures.immediateFuture(null);
            }
        };
        assertTrue(surface.getSurface().isDone());
        assertTrue(!surface.getTerminationFuture().isDone());
        surface.close();
        assertTrue(surface.getTerminationFuture().isDone());
        try {
            surface.getSurface().get();
            fail("a closed surface gives no surface");
        } catch (java.util.concurrent.ExecutionException expected) {
            assertTrue(expected.getCause() instanceof CameraSurface.SessionClosedException);
        }
    }

    @Test
    public void cameraOptionsMergeByMode() {
        OptionSet.OptionKey<Integer> rotation = OptionSet.OptionKey.of("rotation", Integer.class);
        OptionSet.OptionKey<String> name = OptionSet.OptionKey.of("name", String.class);
        OptionsBuilder base = OptionsBuilder.create();
        base.insertOption(rotation, 90, OptionSet.OverrideMode.OPTIONAL);
        base.insertOption(name, "base", OptionSet.OverrideMode.REQUIRED);
        OptionsBuilder override = OptionsBuilder.create();
        override.insertOption(rotation, 180, OptionSet.OverrideMode.ALWAYS_OVERRIDE);
        OptionSet merged = OptionsMerger.merge(base, override);
        assertEquals(Integer.valueOf(180), merged.retrieveOption(rotation));
        assertEquals("base", merged.retrieveOption(name));
        ResourceHost host = () -> merged;
        assertEquals(Integer.valueOf(180), host.retrieveOptionOrDefault(rotation, 0));
        assertTrue(ResourceAccessors.hasEntry(host, name));

        OptionsBuilder other = OptionsBuilder.create();
        other.insertOption(name, "other", OptionSet.OverrideMode.REQUIRED);
        try {
            OptionsMerger.merge(base, other);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void capturedImageIsServedByItsCaptureId() throws Exception {
        CameraFrame image = new CameraFrame(new BitVector(8)) {
            @Override
            public ImageInfo getImageInfo() {
                return () -> new TagBundle(java.util.Map.of("capture", 3));
            }
        };
        SingleImageBundle bundle = new SingleImageBundle(image, "capture");
        assertEquals(List.of(3), bundle.getIndices());
        assertEquals(image, bundle.getImageTask(3).get());
        assertTrue(bundle.getImageTask(4).isCompletedExceptionally());
        try {
            new SingleImageBundle(new CameraFrame(new BitVector(8)), "capture");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void turnedPreviewFrameIsDecodedInsideTheViewfinder() throws Exception {
        int width = 320;
        int height = 240;
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("umisc-frame", com.google.zxing.BarcodeFormat.QR_CODE, 160, 160);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                if (code.get(x, y)) {
                    frame[(y + 40) * width + x + 80] = 0;
                }
            }
        }
        // The display is turned a quarter: the view shows the frame upright, 240 wide and 320 high.
        IntPair view = new IntPair(height, width);
        DecodeResult result = new FrameDecoder(frame, new IntPair(width, height), view, view,
                new CropRect(20, 60, 220, 260), 90, false).decode(new DecodeHints());
        assertEquals("umisc-frame", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
        assertNull(new FrameDecoder(frame, new IntPair(width, height), view, view,
                new CropRect(0, 0, 10, 10), 90, false).decode(new DecodeHints()));

        PageResult page = new PageResult(result, new unnamed.Frame(frame, width, height, 17, 90));
        assertEquals(160, page.getBitmap().getWidth());
    }

    @Test
    public void focusMatrixFollowsTheSensorCrop() {
        FocusMatrixHolder holder = new FocusMatrixHolder(new SensorToViewTransform(new android.util.Size(480, 640)));
        holder.updateMatrix(new android.util.Size(640, 480), 90);
        float[] corner = {640, 480};
        holder.matrix.mapPoints(corner);
        assertEquals(0f, corner[0], 0.5f);
        assertEquals(640f, corner[1], 0.5f);
        holder.updateMatrix(new android.util.Size(0, 480), 90);
        assertNull(holder.matrix);
    }
}
