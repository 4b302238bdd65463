package com.huawei.hms.scankit.p;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.fenrevan.mename.LogUtil;
import com.telnenor.security.StringDecrypter;

import java.lang.ref.WeakReference;

public class Ea {
   private static final String a;
   /**
    * A weak reference keeps this helper from holding the context alive. Any get() may therefore
    * return null once it is collected.
    */
   private WeakReference<Context> b;

   public Ea(Context context) {
      this.b = new WeakReference<>(context);
   }

   public final Bundle a() {
      // Once the context has been collected, no bundle is built.
      if (this.b.get() == null) {
         return null;
      } else {
         Bundle bundle = new Bundle();
         String packageName;
         // A fixed fallback is used when the package name is null.
         if (this.b.get().getPackageName() == null) {
            packageName = StringDecrypter.decrypt("urzy");
         } else {
            packageName = this.b.get().getPackageName();
         }

         bundle.putString(StringDecrypter.decrypt("~{q"), packageName);
         bundle.putString(StringDecrypter.decrypt("xyrt"), StringDecrypter.decrypt("urzz"));
         bundle.putString(StringDecrypter.decrypt("urzu"), StringDecrypter.decrypt("urz{").concat(StringDecrypter.decrypt("urzt")));
         String appLabel = a(this.b.get());
         bundle.putString(StringDecrypter.decrypt("\u007f~u\u007f"), appLabel);
         // A missing setting reads as 0, and only the exact value 1 counts as enabled.
         boolean enabled = Settings.Secure.getInt(this.b.get().getContentResolver(), StringDecrypter.decrypt("t~z~"), 0) == 1;
         bundle.putBoolean(StringDecrypter.decrypt("ur{|"), enabled);
         // Passing false always reads the SIM country rather than the network country.
         String countryCode = (new Da(this.b.get(), false)).a();
         bundle.putString(StringDecrypter.decrypt("z~p"), countryCode);
         return bundle;
      }
   }

   private static String a(Context context) {
      String label;

      try {
         PackageManager packageManager = context.getPackageManager();
         label = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
      } catch (PackageManager.NameNotFoundException e) {
         LogUtil.log(a, StringDecrypter.decrypt("urzx"));
         label = StringDecrypter.decrypt("}x");
      }

      return label;
   }

   static {
      a = "Ea";
   }
}
