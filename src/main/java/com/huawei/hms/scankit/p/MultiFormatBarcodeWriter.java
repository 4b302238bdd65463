package com.huawei.hms.scankit.p;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.codec.BarcodeWriter2;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Hashtable;
import java.util.Map;

/**
 * Dispatches each BarcodeFormat to its own writer; the bitmap method below is the only caller
 * shown.
 */
public final class MultiFormatBarcodeWriter implements BarcodeWriter {
    public MultiFormatBarcodeWriter() {
    }

    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        BarcodeWriter writer1;
        switch(format) {
            case AZTEC:
                writer1 = new BarcodeWriter2();
                break;
            case CODABAR:
                writer1 = new CodabarBarcodeWriter();
                break;
            case CODE_39:
                writer1 = new Code39BarcodeWriter();
                break;
            case CODE_93:
                writer1 = new Code93BarcodeWriter();
                break;
            case CODE_128:
                writer1 = new Code128BarcodeWriter();
                break;
            case DATAMATRIX:
                writer1 = new DataMatrixBarcodeWriter();
                break;
            case EAN_8:
                writer1 = new Ean8BarcodeWriter();
                break;
            case EAN_13:
                writer1 = new Ean13BarcodeWriter();
                break;
            case ITF:
                writer1 = new ItfBarcodeWriter();
                break;
            case PDF_417:
                writer1 = new Pdf417BarcodeWriter();
                break;
            case QR_CODE:
                writer1 = new QrCodeBarcodeWriter();
                break;
            case UPC_A:
                writer1 = new UpcABarcodeWriter();
                break;
            case UPC_E:
                writer1 = new UpcEBarcodeWriter();
                break;
            // A format without a case throws IllegalArgumentException, which the bitmap method
            // reports as -1016 and rethrows as WriterException.
            default:
                throw (new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urpx") + format));
        }

        // The writer gets the hints unchanged, including any keys that only some writers read.
        return writer1.encode(contents, format, width, height, hints);
    }

    /**
     * Builds a bitmap for barcodeContent. Every rejection, failure and success passes a status
     * code to g.a together with the bundle built from the request.
     */
    public Bitmap buildBitmap(String barcodeContent, int scanType, int reqWidth, int reqHeight, HmsBuildBitmapOption options) throws WriterException {
        Bitmap bitmap = null;
        BarcodeFormat format = null;
        QrErrorCorrectionLevel level = QrErrorCorrectionLevel.a;
        String xmlFile = level.toString();
        int border = 1;
        // Opaque black, 0xFF000000.
        int foregroundColor = -16777216;
        // Opaque near-white, 0xFFFCFCFB.
        int backgroundColor = -197381;
        boolean zoomSensitive = true;
        // The bundle is built before any check, so even a rejected size has a bundle to report
        // with.
        Bundle body = com.huawei.hms.hmsscankit.g.a(barcodeContent, scanType, reqWidth, reqHeight, options);
        // Both sides must be within 1..5120 pixels, or the call fails with -1010.
        if (reqWidth > 0 && reqHeight > 0 && reqWidth <= 5120 && reqHeight <= 5120) {
            if (TextUtils.isEmpty(barcodeContent)) {
                com.huawei.hms.hmsscankit.g.a(-1011, null, body);
                throw new WriterException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urp~"));
            } else if (barcodeContent.length() > 2953) {
                com.huawei.hms.hmsscankit.g.a(-1012, null, body);
                throw new WriterException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urp}"));
            } else {
                if (scanType == HmsScanBase.QRCODE_SCAN_TYPE) {
                    border = 1;
                } else if (scanType == HmsScanBase.PDF417_SCAN_TYPE) {
                    // The margin grows with the requested width, for example 600 / 30 = 20.
                    border = reqWidth / 30;
                } else if (scanType != HmsScanBase.EAN13_SCAN_TYPE && scanType != HmsScanBase.EAN8_SCAN_TYPE && scanType != HmsScanBase.CODE39_SCAN_TYPE && scanType != HmsScanBase.CODE93_SCAN_TYPE && scanType != HmsScanBase.CODE128_SCAN_TYPE && scanType != HmsScanBase.CODABAR_SCAN_TYPE && scanType != HmsScanBase.ITF14_SCAN_TYPE && scanType != HmsScanBase.UPCCODE_A_SCAN_TYPE && scanType != HmsScanBase.UPCCODE_E_SCAN_TYPE) {
                    border = 1;
                } else {
                    border = 6;
                }

                if (options != null) {
                    // A value of -1 for either colour, or 1 for the margin, means keep the
                    // default.
                    border = options.margin != 1 ? options.margin : border;
                    foregroundColor = options.bimapColor != -1 ? options.bimapColor : foregroundColor;
                    backgroundColor = options.bitmapBackgroundColor != -1 ? options.bitmapBackgroundColor : backgroundColor;
                    // Without an explicit error correction value, hint a falls back to
                    // QrErrorCorrectionLevel.a.
                    xmlFile = options.QRErrorCorrection == null ? level.toString() : options.QRErrorCorrection.value;
                }

                Hashtable<EncodeHintKey, Object> hints = new Hashtable<>();
                hints.put(EncodeHintKey.b, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urs{"));
                hints.put(EncodeHintKey.f, border);
                if (scanType == HmsScanBase.AZTEC_SCAN_TYPE) {
                    format = BarcodeFormat.AZTEC;
                    zoomSensitive = false;
                } else if (scanType == HmsScanBase.DATAMATRIX_SCAN_TYPE) {
                    format = BarcodeFormat.DATAMATRIX;
                    zoomSensitive = false;
                } else if (scanType == HmsScanBase.PDF417_SCAN_TYPE) {
                    format = BarcodeFormat.PDF_417;
                    hints.put(EncodeHintKey.a, 2);
                } else if (scanType == HmsScanBase.QRCODE_SCAN_TYPE) {
                    format = BarcodeFormat.QR_CODE;
                    hints.put(EncodeHintKey.a, xmlFile);
                    zoomSensitive = false;
                } else if (scanType == HmsScanBase.CODABAR_SCAN_TYPE) {
                    format = BarcodeFormat.CODABAR;
                } else if (scanType == HmsScanBase.CODE39_SCAN_TYPE) {
                    format = BarcodeFormat.CODE_39;
                } else if (scanType == HmsScanBase.CODE93_SCAN_TYPE) {
                    format = BarcodeFormat.CODE_93;
                } else if (scanType == HmsScanBase.CODE128_SCAN_TYPE) {
                    format = BarcodeFormat.CODE_128;
                } else if (scanType == HmsScanBase.EAN8_SCAN_TYPE) {
                    format = BarcodeFormat.EAN_8;
                } else if (scanType == HmsScanBase.EAN13_SCAN_TYPE) {
                    format = BarcodeFormat.EAN_13;
                } else if (scanType == HmsScanBase.ITF14_SCAN_TYPE) {
                    format = BarcodeFormat.ITF;
                } else if (scanType == HmsScanBase.UPCCODE_A_SCAN_TYPE) {
                    format = BarcodeFormat.UPC_A;
                } else if (scanType == HmsScanBase.UPCCODE_E_SCAN_TYPE) {
                    format = BarcodeFormat.UPC_E;
                } else {
                    format = BarcodeFormat.QR_CODE;
                    hints.put(EncodeHintKey.a, xmlFile);
                    zoomSensitive = false;
                }

                // A logo is only accepted for QR_CODE; any other format fails before encoding.
                if (options != null && options.logoBitmap != null && format != BarcodeFormat.QR_CODE) {
                    throw new WriterException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urst"));
                } else {
                    try {
                        bb matrix;
                        int x;
                        int y;
                        int d;
                        int QRSize;
                        if (format == BarcodeFormat.QR_CODE && options != null && options.logoBitmap != null) {
                            // With a logo, hint a is always QrErrorCorrectionLevel.d, whatever
                            // error correction the options give.
                            hints.put(EncodeHintKey.a, QrErrorCorrectionLevel.d.toString());
                            hints.put(EncodeHintKey.m, true);
                            matrix = this.encode(barcodeContent, format, reqWidth, reqHeight, hints);
                            // A null matrix returns null without reporting a status.
                            if (matrix == null) {
                                return null;
                            }

                            int[] QRPixels = new int[reqWidth * reqWidth];
                            // Half the logo square is an eighth of the matrix width without its
                            // borders. For example, width 400 and border 1 give 398 / 8 = 49, so
                            // the logo spans 98 pixels.
                            QRSize = (matrix.d() - border * 2) / 8;
                            x = matrix.d() / 2;
                            y = matrix.b() / 2;
                            Matrix denseMatrix = new Matrix();
                            d = QRSize * 2;
                            denseMatrix.setScale((float)d / (float)options.logoBitmap.getWidth(), (float)d / (float)options.logoBitmap.getHeight());
                            // The logo is scaled to exactly 2 * QRSize on each side. Inside the
                            // square, getPixel offsets run from 1 to 2 * QRSize - 1, so they stay
                            // within it.
                            Bitmap denseBitmap = Bitmap.createBitmap(options.logoBitmap, 0, 0, options.logoBitmap.getWidth(), options.logoBitmap.getHeight(), denseMatrix, false);

                            // The logo, scaled to the square around the centre, replaces the code's modules there.
                            for(int j = 0; j < reqWidth; ++j) {
                                for(int i = 0; i < reqWidth; ++i) {
                                    if (i <= x - QRSize || i >= x + QRSize || j <= y - QRSize || j >= y + QRSize) {
                                        if (matrix.b(i, j)) {
                                            QRPixels[i + j * reqWidth] = foregroundColor;
                                        } else {
                                            QRPixels[i + j * reqWidth] = backgroundColor;
                                        }
                                    } else {
                                        QRPixels[i + j * reqWidth] = denseBitmap.getPixel(i - x + QRSize, j - y + QRSize);
                                    }
                                }
                            }

                            // The output is square, reqWidth on each side; reqHeight is not used
                            // here.
                            bitmap = Bitmap.createBitmap(reqWidth, reqWidth, Bitmap.Config.ARGB_8888);
                            bitmap.setPixels(QRPixels, 0, reqWidth, 0, 0, reqWidth, reqWidth);
                        } else {
                            matrix = this.encode(barcodeContent, format, reqWidth, reqHeight, hints);
                            if (matrix == null) {
                                return null;
                            }

                            x = matrix.d();
                            y = matrix.b();
                            d = x * y;
                            int[] pixels = new int[d];

                            int offset;
                            for(offset = 0; offset < y; ++offset) {
                                for(QRSize = 0; QRSize < x; ++QRSize) {
                                    if (matrix.b(QRSize, offset)) {
                                        pixels[offset * x + QRSize] = foregroundColor;
                                    } else {
                                        pixels[offset * x + QRSize] = backgroundColor;
                                    }
                                }
                            }

                            bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
                            bitmap.setPixels(pixels, 0, x, 0, 0, x, y);
                            // Ratio of the encoded size to the requested size on each axis.
                            float OrigZoomX = (float)x / (float)reqWidth;
                            float OrigZoomY = (float)y / (float)reqHeight;
                            // The bitmap is rescaled only if both axes differ and the format is
                            // zoom sensitive. Aztec, Data Matrix and format k keep the writer's
                            // size.
                            if (OrigZoomX != 1.0F && OrigZoomY != 1.0F && zoomSensitive) {
                                // The aspect ratio is kept and the relatively wider axis is fitted
                                // to the request. For example, 300x100 against 600x400 gives
                                // ratios 0.5 and 0.25, so the result is 600x200.
                                if (OrigZoomX > OrigZoomY) {
                                    bitmap = com.huawei.hms.scankit.util.b.a(bitmap, reqWidth, (int)((float)y / OrigZoomX));
                                } else {
                                    bitmap = com.huawei.hms.scankit.util.b.a(bitmap, (int)((float)x / OrigZoomY), reqHeight);
                                }
                            } else {
                                com.huawei.hms.scankit.util.a_2.a(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ursu"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urp|"));
                            }
                        }
                    } catch (OutOfMemoryError var23) {
                        com.huawei.hms.hmsscankit.g.a(-1014, bitmap, body);
                        throw new WriterException(var23.getMessage());
                    } catch (IllegalArgumentException var24) {
                        com.huawei.hms.hmsscankit.g.a(-1016, bitmap, body);
                        throw new WriterException(var24.getMessage(), format.toString());
                    } catch (Exception var25) {
                        com.huawei.hms.hmsscankit.g.a(-1013, bitmap, body);
                        throw new WriterException(var25.getMessage(), format.toString());
                    }

                    // 0 is reported on success. -1015 is reported when no bitmap was produced.
                    if (bitmap != null) {
                        com.huawei.hms.hmsscankit.g.a(0, bitmap, body);
                    } else {
                        com.huawei.hms.hmsscankit.g.a(-1015, bitmap, body);
                    }

                    return bitmap;
                }
            }
        } else {
            com.huawei.hms.hmsscankit.g.a(-1010, null, body);
            throw new WriterException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urp\u007f"));
        }
    }
}
