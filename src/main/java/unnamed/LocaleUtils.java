/*
 * Returns the locales of a Configuration as a LocaleListCompat: the full list on API 24 and later,
 * otherwise a one-entry list from config.locale.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

public final class LocaleUtils {

   public static LocaleListCompat getLocale(Configuration config) {
      int sdk = Build.VERSION.SDK_INT;
      return sdk >= 24 ? LocaleListCompat.wrap(ConfigurationLocales.getLocales(config)) : LocaleListCompat.create(config.locale);
   }

   // Only called on API 24 and later.
   public static class ConfigurationLocales {
      public static LocaleList getLocales(Configuration config) {
         return config.getLocales();
      }
   }
}
