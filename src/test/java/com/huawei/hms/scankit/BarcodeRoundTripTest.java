package com.huawei.hms.scankit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.codec.BitmapLuminanceSource;
import com.huawei.hms.scankit.codec.FinderPatternDetector;
import com.huawei.hms.scankit.codec.HybridBinarizer;
import com.huawei.hms.scankit.codec.MultiFormatDetector;
import com.huawei.hms.scankit.codec.MultiFormatOneDDetector;
import com.huawei.hms.scankit.p.MultiFormatBarcodeWriter;
import com.huawei.hms.scankit.p.Pdf417BarcodeWriter;
import com.huawei.hms.scankit.p._a;
import com.huawei.hms.scankit.codec.MultiDetector;
import com.huawei.hms.scankit.p.bb;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Builds barcode bitmaps through the writer entry and reads them back with the readers. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeRoundTripTest {
    private static _a binarize(Bitmap bitmap) {
        return new _a(new HybridBinarizer(new BitmapLuminanceSource(bitmap)));
    }

    @Test
    public void qrCodeBitmapDecodesBackToItsText() throws Exception {
        String text = "https://example.org/scan?id=42";
        Bitmap bitmap = new MultiFormatBarcodeWriter().buildBitmap(text, HmsScanBase.QRCODE_SCAN_TYPE, 300, 300, null);
        assertEquals(300, bitmap.getWidth());

        DecodeResult result = new FinderPatternDetector().decode(binarize(bitmap), null);

        assertEquals(text, result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
    }

    @Test
    public void ean8BitmapDecodesBackWithItsCheckDigit() throws Exception {
        Bitmap bitmap = new MultiFormatBarcodeWriter().buildBitmap("9638507", HmsScanBase.EAN8_SCAN_TYPE, 400, 120, null);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singleton(BarcodeFormat.EAN_8));

        DecodeResult result = new MultiFormatOneDDetector(hints).decode(binarize(bitmap), hints);

        assertNotNull(result);
        assertEquals("96385074", result.getText());
        assertEquals(BarcodeFormat.EAN_8, result.getBarcodeFormat());
    }

    @Test
    public void itfBitmapDecodesThroughTheMultiFormatReader() throws Exception {
        Bitmap bitmap = new MultiFormatBarcodeWriter().buildBitmap("12345678901231", HmsScanBase.ITF14_SCAN_TYPE, 500, 120, null);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singleton(BarcodeFormat.ITF));

        DecodeResult result = new MultiFormatDetector(hints).decode(binarize(bitmap), hints);

        assertEquals("12345678901231", result.getText());
        assertEquals(BarcodeFormat.ITF, result.getBarcodeFormat());
    }

    /**
     * The project has no Data Matrix reader, so zxing's reads the symbols back. The cases take the
     * ASCII digit pairs, a C40 run, EDIFACT runs (one ended by a carriage return, which EDIFACT
     * can't hold, one by an extended character at the symbol's end), Base 256 and Text (zxing).
     */
    @Test
    public void dataMatrixBitmapsDecodeBackThroughTheModeEncoders() throws Exception {
        String[] texts = {"0123456789", "ABCDEFGHIJKLMNOP", "#!#&&&\")\rBAA1!!!!$", "/+=-C-AC\u00e9",
                "\u00e9\u00e8\u00ea\u00eb\u00fc\u00f6\u00e4\u00c4", "abcdefghijklmnop"};
        for (String text : texts) {
            Bitmap bitmap = new MultiFormatBarcodeWriter().buildBitmap(text, HmsScanBase.DATAMATRIX_SCAN_TYPE, 200, 200, null);
            int[] pixels = new int[200 * 200];
            bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
            BinaryBitmap image = new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(200, 200, pixels)));

            assertEquals(text, new DataMatrixReader().decode(image).getText());
        }
    }

    @Test
    public void pdf417SymbolDecodesBackToItsText() throws Exception {
        bb matrix = new Pdf417BarcodeWriter().encode("PDF417 scan 42", BarcodeFormat.PDF_417, 600, 240, null);
        Bitmap bitmap = Bitmap.createBitmap(matrix.d(), matrix.b(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.b(); y++) {
            for (int x = 0; x < matrix.d(); x++) {
                bitmap.setPixel(x, y, matrix.b(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        DecodeResult result = new MultiDetector().decode(binarize(bitmap), null);

        assertEquals("PDF417 scan 42", result.getText());
        assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
    }
}
