package unnamed;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

public final class LocaleUtils {

   public static LocaleListWrapper getLocale(Configuration config) {
      int sdk = Build.VERSION.SDK_INT;
      // Configuration.getLocales exists only from level 24. Older levels expose just the single
      // config.locale.
      return sdk >= 24 ? LocaleListWrapper.wrap(ConfigurationLocales.getLocales(config)) : LocaleListWrapper.create(config.locale);
   }

   // Only called on API 24 and later.
   public static class ConfigurationLocales {
      public static LocaleList getLocales(Configuration config) {
         return config.getLocales();
      }
   }
}
