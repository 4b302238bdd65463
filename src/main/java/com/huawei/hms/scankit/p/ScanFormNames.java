package com.huawei.hms.scankit.p;

import android.util.SparseArray;

import com.huawei.hms.ml.scan.HmsScan;
import com.telnenor.security.StringDecrypter;

/**
 * Maps each result-form constant to its name, with key -1 holding the entry for an unrecognised
 * form. Other missing keys return null from get().
 */
final class ScanFormNames extends SparseArray<String> {
   public ScanFormNames() {
      this.put(HmsScan.ARTICLE_NUMBER_FORM, StringDecrypter.decrypt("urt|"));
      this.put(HmsScan.EMAIL_CONTENT_FORM, StringDecrypter.decrypt("urt}"));
      this.put(HmsScan.TEL_PHONE_NUMBER_FORM, StringDecrypter.decrypt("urt~"));
      this.put(HmsScan.PURE_TEXT_FORM, StringDecrypter.decrypt("urt\u007f"));
      this.put(HmsScan.SMS_FORM, StringDecrypter.decrypt("urtx"));
      this.put(HmsScan.URL_FORM, StringDecrypter.decrypt("xrs}"));
      this.put(HmsScan.WIFI_CONNECT_INFO_FORM, StringDecrypter.decrypt("urty"));
      this.put(HmsScan.EVENT_INFO_FORM, StringDecrypter.decrypt("urtz"));
      this.put(HmsScan.CONTACT_DETAIL_FORM, StringDecrypter.decrypt("urt{"));
      this.put(HmsScan.DRIVER_INFO_FORM, StringDecrypter.decrypt("urtt"));
      this.put(HmsScan.LOCATION_COORDINATE_FORM, StringDecrypter.decrypt("urtu"));
      this.put(HmsScan.ISBN_NUMBER_FORM, StringDecrypter.decrypt("uru|"));
      this.put(-1, BaseScanReport.OTHER_FORM);
   }
}
