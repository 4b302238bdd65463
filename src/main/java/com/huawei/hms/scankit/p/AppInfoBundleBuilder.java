package com.huawei.hms.scankit.p;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.fenrevan.mename.LogUtil;
import com.telnenor.security.StringDecrypter;

import java.lang.ref.WeakReference;

public class AppInfoBundleBuilder {
   private static final String TAG;
   /**
    * A weak reference keeps this helper from holding the context alive. Any get() may therefore
    * return null once it is collected.
    */
   private WeakReference<Context> contextRef;

   public AppInfoBundleBuilder(Context context) {
      this.contextRef = new WeakReference<>(context);
   }

   public final Bundle build() {
      // Once the context has been collected, no bundle is built.
      if (this.contextRef.get() == null) {
         return null;
      } else {
         Bundle bundle = new Bundle();
         String packageName;
         // A fixed fallback is used when the package name is null.
         if (this.contextRef.get().getPackageName() == null) {
            packageName = StringDecrypter.decrypt("urzy");
         } else {
            packageName = this.contextRef.get().getPackageName();
         }

         bundle.putString(StringDecrypter.decrypt("~{q"), packageName);
         bundle.putString(StringDecrypter.decrypt("xyrt"), StringDecrypter.decrypt("urzz"));
         bundle.putString(StringDecrypter.decrypt("urzu"), StringDecrypter.decrypt("urz{").concat(StringDecrypter.decrypt("urzt")));
         String appLabel = getAppLabel(this.contextRef.get());
         bundle.putString(StringDecrypter.decrypt("\u007f~u\u007f"), appLabel);
         // A missing setting reads as 0, and only the exact value 1 counts as enabled.
         boolean enabled = Settings.Secure.getInt(this.contextRef.get().getContentResolver(), StringDecrypter.decrypt("t~z~"), 0) == 1;
         bundle.putBoolean(StringDecrypter.decrypt("ur{|"), enabled);
         // Passing false always reads the SIM country rather than the network country.
         String countryCode = (new CountryCodeLookup(this.contextRef.get(), false)).getCountryCode();
         bundle.putString(StringDecrypter.decrypt("z~p"), countryCode);
         return bundle;
      }
   }

   private static String getAppLabel(Context context) {
      String label;

      try {
         PackageManager packageManager = context.getPackageManager();
         label = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
      } catch (PackageManager.NameNotFoundException e) {
         LogUtil.log(TAG, StringDecrypter.decrypt("urzx"));
         label = StringDecrypter.decrypt("}x");
      }

      return label;
   }

   static {
      TAG = "Ea";
   }
}
