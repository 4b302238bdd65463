package com.huawei.hms.scankit.p;

import android.util.SparseArray;

import com.huawei.hms.ml.scan.HmsScanBase;
import com.telnenor.security.StringDecrypter;

/**
 * Maps each scan-type constant to its name, including an entry for the unknown format. Keys that
 * were never put return null from get().
 */
final class ScanTypeNames extends SparseArray<String> {
   public ScanTypeNames() {
      // SparseArray.put replaces earlier values, so if two constants were equal, the later name
      // would win.
      this.put(HmsScanBase.AZTEC_SCAN_TYPE, StringDecrypter.decrypt("}{vx\u007f"));
      this.put(HmsScanBase.CODABAR_SCAN_TYPE, StringDecrypter.decrypt("}{vx~"));
      this.put(HmsScanBase.CODE39_SCAN_TYPE, StringDecrypter.decrypt("}{vx}"));
      this.put(HmsScanBase.CODE93_SCAN_TYPE, StringDecrypter.decrypt("}{vx|"));
      this.put(HmsScanBase.CODE128_SCAN_TYPE, StringDecrypter.decrypt("}{vxs"));
      this.put(HmsScanBase.DATAMATRIX_SCAN_TYPE, StringDecrypter.decrypt("}{vxr"));
      this.put(HmsScanBase.EAN8_SCAN_TYPE, StringDecrypter.decrypt("}{vy{"));
      this.put(HmsScanBase.EAN13_SCAN_TYPE, StringDecrypter.decrypt("}{vyz"));
      this.put(HmsScanBase.ITF14_SCAN_TYPE, StringDecrypter.decrypt("}{vyy"));
      this.put(HmsScanBase.PDF417_SCAN_TYPE, StringDecrypter.decrypt("urwx"));
      this.put(HmsScanBase.QRCODE_SCAN_TYPE, StringDecrypter.decrypt("}{vyx"));
      this.put(HmsScanBase.UPCCODE_A_SCAN_TYPE, StringDecrypter.decrypt("}{vy\u007f"));
      this.put(HmsScanBase.UPCCODE_E_SCAN_TYPE, StringDecrypter.decrypt("}{vy~"));
      this.put(HmsScanBase.FORMAT_UNKNOWN, BaseScanReport.UNKNOWN_FORMAT);
   }
}
