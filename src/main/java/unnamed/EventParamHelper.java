/*
 * Checks, normalizes and packages event names, parameter bundles and user-property values before
 * they are logged or uploaded, and sends typed replies back to callers. The validate* methods
 * return integer error codes, with 0 meaning accepted. filterBundle and sanitizeBundle turn those
 * codes into removed keys, using setFlagIfUnset and putErrorInfo so that only the first error code
 * for a bundle is kept. normalizeValue and normalizeBundle convert values to the Long, Double,
 * String and Bundle[] types that putObjectValue can store. onStart seeds idSeed, and nextUniqueId
 * depends on that seed. The class also offers helpers for component and permission checks, URI
 * campaign parameters, upload URLs and random IDs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.wrappers.Wrappers;
import com.telnenor.security.StringDecrypter;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import javax.security.auth.x500.X500Principal;

public final class EventParamHelper extends ManagedLifecycle {

  /**
   * isNotReservedValue loops over exactly three entries, so this array must keep at least three
   * prefixes.
   */
  public static final String[] RESERVED_PREFIXES =
      new String[] {
        StringDecrypter.decrypt("}spu\u007F"),
        StringDecrypter.decrypt("}spu~"),
        StringDecrypter.decrypt("}spu}")
      };

  /**
   * Only element 0 is read, by isNotDefaultValue; it is the same literal that setFlagIfUnset and
   * sendErrorEvent use as the error key.
   */
  public static final String[] KEY_NAMES =
      new String[] {StringDecrypter.decrypt("}}qts")};

  /**
   * Set lazily by getGmsVersion, which stores the APK version divided by 1000. It is null until
   * the first call.
   */
  public Integer cachedGmsVersion = null;

  /**
   * Holds the next sequential ID for nextUniqueId and also serves as the lock object there. It
   * stays 0 until onStart stores a random nonzero seed, and while it is 0 nextUniqueId falls back
   * to a one-off random value.
   */
  public final AtomicLong idSeed = new AtomicLong(0L);

  /**
   * Added to each fallback random ID and incremented under the idSeed lock, so two fallback IDs
   * built from the same time seed still differ.
   */
  public int nonceCounter;

  public SecureRandom secureRandom;

  public EventParamHelper(MeasurementManager manager) {
    super(manager);
  }

  /**
   * Returns true for any name that does not start with an underscore, plus one specific
   * underscore-prefixed name. filterBundle, sanitizeBundle and enforceParamLimit count only these
   * names against parameter limits. checkNotEmpty rejects an empty name, so charAt(0) is always in
   * range.
   */
  public static boolean isUserName(String name) {
    LooperAwarePreconditions.checkNotEmpty(name);
    return name.charAt(0) != '_' || name.equals(StringDecrypter.decrypt("}|{ux"));
  }

  /**
   * Bundle.getLong returns 0 for an absent key, so the code is written only when no earlier error
   * is stored. For example, code 5 followed by code 23 leaves 5. The return value tells
   * putErrorInfo whether this was the first error.
   */
  public static final boolean setFlagIfUnset(Bundle bundle, int code) {
    String key = StringDecrypter.decrypt("}}qts");
    long prev = bundle.getLong(key);
    if (prev == 0L) {
      bundle.putLong(key, code);
      return true;
    }
    return false;
  }

  /**
   * Uses a regular-expression match against the whole string. A null appId fails requireNonNull
   * before matching.
   */
  public static final boolean isValidAppId(String appId) {
    LooperAwarePreconditions.requireNonNull(appId);
    return appId.matches(StringDecrypter.decrypt("}spur"));
  }

  /**
   * Counts code points rather than chars, so a surrogate pair counts as one unit. The loop reaches
   * i == maxLength only when the string has more than maxLength code points. For example, "abcdef"
   * with maxLength 4 becomes "abcd" plus a fixed suffix when truncating, or null when not
   * truncating. A string of exactly maxLength code points is returned unchanged.
   */
  public final String truncateString(String value, int maxLength, boolean truncateIfTooLong) {
    if (value == null) {
      return null;
    }
    int codePoints = value.codePointCount(0, value.length());
    for (int i = 0; i < codePoints; i++) {
      if (i == maxLength) {
        if (!truncateIfTooLong) {
          return null;
        }
        // offsetByCodePoints converts the code-point limit into a char index, so the cut never
        // splits a surrogate pair.
        return value.substring(0, value.offsetByCodePoints(0, maxLength))
            + StringDecrypter.decrypt("yxr");
      }
    }
    return value;
  }

  /**
   * Looks up a receiver with a fixed class name inside the calling package. A missing
   * PackageManager or an unknown component reports false instead of throwing.
   */
  public static boolean isReceiverEnabled(Context context) {
    LooperAwarePreconditions.requireNonNull(context);
    try {
      PackageManager pm = context.getPackageManager();
      if (pm == null) {
        return false;
      }
      ComponentName component =
          new ComponentName(context, StringDecrypter.decrypt("}spu|"));
      ActivityInfo info = pm.getReceiverInfo(component, 0);
      return info != null && info.enabled;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Performs a linear scan with ObjectEquality.equal. An empty categories array gives false.
   */
  public static boolean containsName(String name, String[] categories) {
    LooperAwarePreconditions.requireNonNull(categories);
    for (String category : categories) {
      if (ObjectEquality.equal(name, category)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Works like isReceiverEnabled but for a service: the component must exist in the package's
   * manifest and have enabled set.
   */
  public static boolean isComponentEnabled(Context context, String className) {
    try {
      PackageManager pm = context.getPackageManager();
      if (pm == null) {
        return false;
      }
      ComponentName component = new ComponentName(context, className);
      ServiceInfo info = pm.getServiceInfo(component, 0);
      return info != null && info.enabled;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Picks one of two fixed service class names depending on whether the device runs API level 24
   * or higher.
   */
  public static boolean isServiceEnabledFor(Context context, boolean isSystem) {
    LooperAwarePreconditions.requireNonNull(context);

    if (Build.VERSION.SDK_INT >= 24) {
      return isComponentEnabled(context, StringDecrypter.decrypt("}spus"));
    }

    return isComponentEnabled(context, StringDecrypter.decrypt("}~ut}"));
  }

  /**
   * Reads up to the last eight bytes as a big-endian unsigned value; earlier bytes are ignored.
   * For example, {0x01, 0x02} gives 0x0102 = 258, and a 10-byte array uses only bytes 2 to 9. An
   * empty array fails checkState.
   */
  public static long bytesToLong(byte[] source) {
    LooperAwarePreconditions.requireNonNull(source);
    LooperAwarePreconditions.checkState(source.length > 0);
    long result = 0L;
    int shift = 0;
    // Stopping after eight bytes keeps the shift at or below 56, so no byte is shifted out of the
    // 64-bit result.
    for (int i = source.length - 1; i >= 0 && i >= source.length - 8; i--) {
      // Masking with 255 prevents sign extension, so a byte of -1 adds 0xFF rather than a negative
      // number.
      result += ((long) source[i] & 255L) << shift;
      shift += 8;
    }
    return result;
  }

  /**
   * Turns each record into a flat Bundle with fixed keys. A null input gives an empty list rather
   * than null.
   */
  public static ArrayList toEventBundles(List events) {
    if (events == null) {
      return new ArrayList<Bundle>(0);
    }
    ArrayList out = new ArrayList<Bundle>(events.size());
    for (EventRecord record : (List<EventRecord>) events) {
      Bundle bundle = new Bundle();
      bundle.putString(StringDecrypter.decrypt("txp~"), record.appId);
      bundle.putString(StringDecrypter.decrypt("}|w|\u007F"), record.origin);
      bundle.putLong(StringDecrypter.decrypt("}|{ts"), record.creationTimestamp);
      bundle.putString(StringDecrypter.decrypt("x\u007Ft"), record.attribute.name);
      // requireNonNull stops the conversion if the attribute has no value, so a record without a
      // value cannot be turned into a bundle.
      BundleValidator.setValue(bundle, LooperAwarePreconditions.requireNonNull(record.attribute.getValue()));
      bundle.putBoolean(StringDecrypter.decrypt("}yt||"), record.active);
      // Optional parts (trigger name, the timed-out, triggered and expired events, and their
      // params) are written only when present, so readers must handle absent keys.
      if (record.triggerEventName != null) {
        bundle.putString(StringDecrypter.decrypt("}|{tr"), record.triggerEventName);
      }
      EventParams params = record.timedOutEvent;
      if (params != null) {
        bundle.putString(StringDecrypter.decrypt("}|{t\u007F"), params.name);
        EventParamBundle paramBundle = params.params;
        if (paramBundle != null) {
          Bundle extrasBundle = paramBundle.toBundle();
          bundle.putBundle(StringDecrypter.decrypt("}|{t~"), extrasBundle);
        }
      }
      bundle.putLong(StringDecrypter.decrypt("}|{u{"), record.triggerTimeout);
      EventParams params2 = record.triggeredEvent;
      if (params2 != null) {
        bundle.putString(StringDecrypter.decrypt("}|{ty"), params2.name);
        EventParamBundle paramBundle2 = params2.params;
        if (paramBundle2 != null) {
          Bundle extrasBundle2 = paramBundle2.toBundle();
          bundle.putBundle(StringDecrypter.decrypt("}|{tx"), extrasBundle2);
        }
      }
      bundle.putLong(StringDecrypter.decrypt("}|{tz"), record.attribute.timestamp);
      bundle.putLong(StringDecrypter.decrypt("}|{uz"), record.timeToLive);
      EventParams params3 = record.expiredEvent;
      if (params3 != null) {
        bundle.putString(StringDecrypter.decrypt("}|{t}"), params3.name);
        EventParamBundle paramBundle3 = params3.params;
        if (paramBundle3 != null) {
          Bundle extrasBundle3 = paramBundle3.toBundle();
          bundle.putBundle(StringDecrypter.decrypt("}|{t|"), extrasBundle3);
        }
      }
      out.add(bundle);
    }
    return out;
  }

  /**
   * Copies a TimedEntry's key, value and timestamp into three fixed keys of outBundle. With a null
   * entry and reportNull set, the three keys are cleared instead. Without reportNull, a bundle
   * that already holds the value key is left as it is, so existing data is not overwritten.
   */
  public static void setConditionalUserProperty(
      TimedEntry conditionalUserProperty, Bundle outBundle, boolean reportNull) {
    String key = StringDecrypter.decrypt("}sq|{");
    String key2 = StringDecrypter.decrypt("}sq|z");
    String key3 = StringDecrypter.decrypt("}sq|y");
    // Covers every null combination. Only a non-null bundle with a null entry and reportNull set
    // causes a change; all other cases return without touching anything.
    if (outBundle == null || conditionalUserProperty == null) {
      if (outBundle != null && conditionalUserProperty == null && reportNull) {
        outBundle.remove(key2);
        outBundle.remove(key3);
        outBundle.remove(key);
        return;
      }
      return;
    }
    if (outBundle.containsKey(key3) && !reportNull) {
      return;
    }
    String str = conditionalUserProperty.key;
    // A null field removes its key rather than leaving a stale value from an earlier entry.
    if (str != null) {
      outBundle.putString(key2, str);
    } else {
      outBundle.remove(key2);
    }
    String str2 = conditionalUserProperty.value;
    if (str2 != null) {
      outBundle.putString(key3, str2);
    } else {
      outBundle.remove(key3);
    }
    outBundle.putLong(key, conditionalUserProperty.timestamp);
  }

  /**
   * Converts a value to one of the types putObjectValue stores. Integer, Byte, Short and Boolean
   * become Long (true becomes 1, false becomes 0), Float becomes Double, and text goes through
   * truncateString. When arraysAllowed is set, Bundle arrays are normalized element by element.
   * Any other type, or an array when arraysAllowed is false, gives null.
   */
  public final Object normalizeValue(
      int maxLength, Object value, boolean truncateStrings, boolean arraysAllowed) {
    if (value == null) {
      return null;
    }
    if (value instanceof Long) {
      return value;
    }
    if (value instanceof Double) {
      return value;
    }
    if (value instanceof Integer) {
      return Long.valueOf(((Integer) value).intValue());
    }
    if (value instanceof Byte) {
      return Long.valueOf(((Byte) value).byteValue());
    }
    if (value instanceof Short) {
      return Long.valueOf(((Short) value).shortValue());
    }
    if (value instanceof Boolean) {
      return Long.valueOf(((Boolean) value).booleanValue() ? 1L : 0L);
    }
    if (value instanceof Float) {
      return Double.valueOf(((Float) value).doubleValue());
    }
    if (value instanceof String || value instanceof Character || (value instanceof CharSequence)) {
      return truncateString(value.toString(), maxLength, truncateStrings);
    }
    // A Bundle[] is itself a Parcelable[], so the second test alone admits both. Non-array values
    // that reach this point return null.
    if (!arraysAllowed || !(value instanceof Bundle[] || (value instanceof Parcelable[]))) {
      return null;
    }
    List arrayList = new ArrayList();
    Parcelable[] parcelableArray = (Parcelable[]) value;
    int length = parcelableArray.length;
    // Elements that are not Bundles, and Bundles that end up empty after normalizeBundle, are
    // dropped, so the result can be shorter than the input or empty.
    for (int i = 0; i < length; i++) {
      Parcelable parcelable = parcelableArray[i];
      if (parcelable instanceof Bundle) {
        Bundle normalized = normalizeBundle((Bundle) parcelable);
        if (!normalized.isEmpty()) {
          arrayList.add(normalized);
        }
      }
    }
    return arrayList.toArray(new Bundle[arrayList.size()]);
  }

  /**
   * Keys are visited in sorted order, so the user-named keys that are kept are the first maxParams
   * alphabetically. For example, with maxParams 2 and keys a, b and c, key c is removed. Removing
   * from event.params is allowed because the loop iterates a TreeSet copy.
   */
  public final void enforceParamLimit(EventBundleHolder event, int maxParams) {
    TreeSet<String> keys = new TreeSet<>(event.params.keySet());
    Iterator iterator = keys.iterator();
    int count = 0;
    while (iterator.hasNext()) {
      String name = (String) iterator.next();
      if (!isUserName(name)) {
        continue;
      } else {
        count++;
      }

      if (count > maxParams) {
        manager.getLogger()
            .info()
            .log(
                StringDecrypter.decrypt("}sq|x") + maxParams + StringDecrypter.decrypt("}sq|\u007F"),
                manager.getEventBuffer().format(event.name),
                manager.getEventBuffer().formatParams(event.params));
        // Error code 5 is recorded only if the bundle has no earlier error, but every key over the
        // limit is still removed.
        setFlagIfUnset(event.params, 5);
        event.params.remove(name);
      }
    }
  }

  /**
   * Accepts names whose first code point is a letter or underscore (95) and whose remaining code
   * points are letters, digits or underscores. Null, empty and malformed names are logged with the
   * scope and rejected. The loop advances by Character.charCount, so supplementary letters are
   * checked as whole code points.
   */
  public final boolean isValidUserPropertyName(String scope, String name) {
    if (name == null) {
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq~{"), scope);
      return false;
    } else if (name.length() == 0) {
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq~s"), scope);
      return false;
    } else {
      int start = name.codePointAt(0);
      if (Character.isLetter(start) || start == 95) {
        int charCount = Character.charCount(start);
        int length = name.length();
        while (charCount < length) {
          start = name.codePointAt(charCount);
          if (start == 95 || Character.isLetterOrDigit(start)) {
            charCount += Character.charCount(start);
          } else {
            manager.getLogger().info().log(StringDecrypter.decrypt("}sq\u007F{"), scope, name);
            return false;
          }
        }
        return true;
      }
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq~r"), scope, name);
      return false;
    }
  }

  /**
   * Same walk as isValidUserPropertyName, except that the first code point must be a letter, so
   * "_x" fails here but passes there.
   */
  public final boolean isValidAttributeFormat(String scope, String codename) {
    if (codename == null) {
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq~{"), scope);
      return false;
    } else if (codename.length() == 0) {
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq~s"), scope);
      return false;
    } else {
      int start = codename.codePointAt(0);
      if (Character.isLetter(start)) {
        int charCount = Character.charCount(start);
        int length = codename.length();
        while (charCount < length) {
          start = codename.codePointAt(charCount);
          if (start == 95 || Character.isLetterOrDigit(start)) {
            charCount += Character.charCount(start);
          } else {
            manager.getLogger().info().log(StringDecrypter.decrypt("}sq\u007F{"), scope, codename);
            return false;
          }
        }
        return true;
      }
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq\u007fz"), scope, codename);
      return false;
    }
  }

  /**
   * Null and numeric or Boolean values always pass. Text passes if its code-point count is at most
   * maxLength. Any other type, including Bundles and arrays, returns false, which
   * validateBundleValue uses to send such values into its container handling.
   */
  public final boolean isValidValueLength(
      String scope, String key, int maxLength, Object value) {
    if (value == null) {
      return true;
    }
    if ((value instanceof Long)
        || (value instanceof Float)
        || (value instanceof Integer)
        || (value instanceof Byte)
        || (value instanceof Short)
        || (value instanceof Boolean)
        || (value instanceof Double)) {
      return true;
    }
    if (!(value instanceof String) && !(value instanceof Character) && !(value instanceof CharSequence)) {
      return false;
    }
    String stringValue = value.toString();
    int codePoints = stringValue.codePointCount(0, stringValue.length());
    if (codePoints > maxLength) {
      manager.getLogger()
          .debug()
          .log(StringDecrypter.decrypt("}sq~|"), scope, key, Integer.valueOf(stringValue.length()));
      return false;
    }
    return true;
  }

  /**
   * A null value is rejected and logged. Otherwise the length is measured in code points, so a
   * 40-character limit allows 40 emoji even though each takes two chars.
   */
  public final boolean isWithinLengthLimit(String scope, int maxLength, String value) {
    if (value == null) {
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq~{"), scope);
      return false;
    }
    int codePoints = value.codePointCount(0, value.length());
    if (codePoints > maxLength) {
      manager.getLogger()
          .info()
          .log(StringDecrypter.decrypt("}sq~z"), scope, Integer.valueOf(maxLength), value);
      return false;
    }
    return true;
  }

  /**
   * Cleans a Bundle nested inside an event parameter, in place. Keys are checked in sorted order,
   * and any key that fails name checks, holds another container, or has an invalid value is
   * removed after recording the first error. Custom (user-named, non-exempt) keys are removed as
   * well.
   */
  public final void sanitizeBundle(String scope, String name, String label, Bundle params, List ignoredKeys, boolean disallowKeys) {
    if (params == null) {
      return;
    }
    manager.getFeatureFlags();
    TreeSet<String> keys = new TreeSet<>(params.keySet());
    Iterator iterator = keys.iterator();
    int size = 0;
    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      int code = 0;
      // Keys in ignoredKeys skip both name checks. When disallowKeys is true, the letter-first
      // attribute check is skipped and only validateKeyName runs.
      if (ignoredKeys != null && ignoredKeys.contains(key)) {
        code = 0;
      } else {
        if (!disallowKeys) {
          code = validateAttributeName(key);
        }
        if (code == 0) {
          code = validateKeyName(key);
        }
      }
      if (code != 0) {
        // Passes the key as the value only for code 3, so putErrorInfo records the bad name's
        // length for malformed names.
        putErrorInfo(params, code, key, key, code == 3 ? key : null);
        params.remove(key);
        continue;
      }
      int i;
      // Containers cannot be nested further, so a bundle-like value is rejected with code 22
      // before any value check.
      if (isBundleLike(params.get(key))) {
        manager.getLogger().debug().log(StringDecrypter.decrypt("}sq}\u007F"), name, label, key);
        i = 22;
      } else {
        // containsName is passed as false, so validateBundleValue returns 4 for any value that is
        // neither scalar nor short text.
        i = validateBundleValue(scope, name, key, params.get(key), params, ignoredKeys, disallowKeys, false);
      }

      // The key that putErrorInfo writes for error details is exempt from removal, so error
      // information added earlier survives.
      if (i != 0 && !StringDecrypter.decrypt("}sq}~").equals(key)) {
        putErrorInfo(params, i, key, key, params.get(key));
        params.remove(key);
        continue;
      }
      // nested bundles take no custom parameters: the first one already exceeds the limit
      if (isUserName(key) && !containsName(key, ParamRules.EXEMPT_PARAMS) && ++size > 0) {
        manager.getLogger().info().log(StringDecrypter.decrypt("}sq}}"), manager.getEventBuffer().format(name), manager.getEventBuffer().formatParams(params));
        setFlagIfUnset(params, 23);
        params.remove(key);
      }
    }
  }

  /**
   * Rejects null, any value starting with one of RESERVED_PREFIXES, and any value in reservedNames
   * unless it is also in exceptions. Null arrays skip the name check.
   */
  public final boolean isNotReservedValue(String sdkName, String[] reservedNames, String[] exceptions, String value) {
    if (value == null) {
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq~{"), sdkName);
      return false;
    }
    // The null case has already returned, so this call never fails; it only asserts that value is
    // non-null.
    LooperAwarePreconditions.requireNonNull(value);
    String[] prefixes = RESERVED_PREFIXES;
    for (int i = 0; i < 3; i++) {
      String prefix = prefixes[i];
      if (value.startsWith(prefix)) {
        manager.getLogger().info().log(StringDecrypter.decrypt("}sq~y"), sdkName, value);
        return false;
      }
    }
    if (reservedNames != null
        && containsName(value, reservedNames)
        && (exceptions == null || !containsName(value, exceptions))) {
      manager.getLogger().info().log(StringDecrypter.decrypt("}sq~x"), sdkName, value);
      return false;
    }
    return true;
  }

  /**
   * Maps one specific name to 2048, a second to 256, a third to 100, and every other name to 36.
   * The getFeatureFlags calls have no effect on the result.
   */
  public final int getMaxLengthFor(String name) {
    if (StringDecrypter.decrypt("}sq\u007F~").equals(name)) {
      manager.getFeatureFlags();
      return 2048;
    } else if (StringDecrypter.decrypt("~rvx").equals(name)) {
      manager.getFeatureFlags();
      return 256;
    } else if (StringDecrypter.decrypt("}sq\u007F}").equals(name)) {
      manager.getFeatureFlags();
      return 100;
    } else {
      manager.getFeatureFlags();
      return 36;
    }
  }

  /**
   * Builds a new bundle carrying the error code, an optional cause pair (added only when both
   * strings are non-empty), and, for codes 2, 6 and 7, fromIndex under a length key. It then
   * reports the bundle to the callback under the fixed error-event name.
   */
  public final void sendErrorEvent(DataListener callback, String name, int errorCode, String causeParam, String causeValue, int fromIndex) {
    Bundle bundle = new Bundle();
    setFlagIfUnset(bundle, errorCode);
    if (!TextUtils.isEmpty(causeParam) && !TextUtils.isEmpty(causeValue)) {
      bundle.putString(causeParam, causeValue);
    }
    if (errorCode == 6 || errorCode == 7 || errorCode == 2) {
      bundle.putLong(StringDecrypter.decrypt("}sq|~"), fromIndex);
    }
    callback.onEvent(name, StringDecrypter.decrypt("}}qts"), bundle);
  }

  /**
   * Only the first error is detailed: if setFlagIfUnset finds an existing code, nothing else is
   * written. originValue is cut to 40 code points with the truncation suffix. For text values, the
   * char length is stored. Non-text values such as Boolean false add no length.
   */
  public final void putErrorInfo(Bundle destination, int errorCode, String originValue, String err, Object newValue) {
    if (setFlagIfUnset(destination, errorCode)) {
      manager.getFeatureFlags();
      originValue = truncateString(originValue, 40, true);
      destination.putString(StringDecrypter.decrypt("}sq}~"), originValue);
      if (newValue != null) {
        LooperAwarePreconditions.requireNonNull(destination);
        if ((newValue instanceof String) || (newValue instanceof CharSequence)) {
          destination.putLong(StringDecrypter.decrypt("}sq|~"), newValue.toString().length());
        }
      }
    }
  }

  /**
   * A non-empty owner takes precedence: only owner is checked, and appId is ignored. When owner is
   * empty, appId must be non-empty and match isValidAppId. Logging of the missing and invalid
   * owner cases happens only when the manager reports a missing app ID.
   */
  public final boolean areAppIdsValid(String owner, String appId) {
    if (TextUtils.isEmpty(owner)) {
      if (TextUtils.isEmpty(appId)) {
        if (manager.isAppIdMissing()) {
          manager.getLogger()
              .info()
              .log(StringDecrypter.decrypt("}sq}r"));
        }
        return false;
      } else if (!isValidAppId(appId)) {
        manager.getLogger()
            .info()
            .log(
                StringDecrypter.decrypt("}sq}s"),
                LogUtils.format(appId));
        return false;
      }
    } else if (!isValidAppId(owner)) {
      if (manager.isAppIdMissing()) {
        manager.getLogger()
            .info()
            .log(
                StringDecrypter.decrypt("}sq}|"),
                LogUtils.format(owner));
      }
      return false;
    }
    return true;
  }

  /**
   * Compares the given ID with the debug app configured in the feature flags. An empty ID returns
   * false before the flags are read.
   */
  public final boolean isSameAppInstance(String appId) {
    if (TextUtils.isEmpty(appId)) {
      return false;
    }
    String appIdentity = manager.getFeatureFlags().getDebugApp();
    manager.getFeatureFlags();
    return appIdentity.equals(appId);
  }

  public static boolean isNotDefaultValue(String param) {
    return !KEY_NAMES[0].equals(param);
  }

  /**
   * Null and empty names return false without calling startsWith.
   */
  public static boolean hasAppPrefix(String name) {
    return !TextUtils.isEmpty(name) && name.startsWith(StringDecrypter.decrypt("~yr"));
  }

  /**
   * Draws 16 random bytes and reads them as a non-negative BigInteger (signum 1), then formats
   * them with a fixed pattern. Locale.US keeps the digits in ASCII whatever the device locale.
   */
  public final String generateRandomId() {
    byte[] buffer = new byte[16];
    getSecureRandom().nextBytes(buffer);
    Locale locale = Locale.US;
    String fmt = StringDecrypter.decrypt("}ssy{");
    return String.format(locale, fmt, new BigInteger(1, buffer));
  }

  /**
   * After onStart has stored a nonzero seed, IDs are sequential from that seed. Before that, or
   * when the seed is 0, each call returns a fresh random value plus the incremented nonceCounter.
   */
  public final long nextUniqueId() {
    if (idSeed.get() == 0L) {
      Object lock = idSeed;
      synchronized (lock) {
        Random random = new Random(System.nanoTime() ^ manager.getClock().currentTimeMillis());
        nonceCounter++;
        return random.nextLong()+nonceCounter;
      }
    }
    Object lock = idSeed;
    synchronized (lock) {
      // Replacing -1 with 1 before incrementing means -1 is never returned and the counter does
      // not step onto 0, which would switch later calls to the random branch.
      idSeed.compareAndSet(-1L, 1L);
      return idSeed.getAndIncrement();
    }
  }

  /**
   * Extracts a fixed set of query parameters into a Bundle under fixed keys, returning null if
   * none of the gating parameters are present. The two flags add extra parameter groups to both
   * the gating check and the output. A non-hierarchical URI leaves every gating value null, so it
   * also returns null.
   */
  public final Bundle parseUriParams(Uri uri, boolean telephonyData, boolean hasValue) {
    Bundle bundle;
    if (uri == null) {
      return null;
    }
    String queryParameter = null;
    String queryParameter1 = null;
    String queryParameter2 = null;
    String queryParameter3 = null;
    String queryParameter4 = null;
    String queryParameter5 = null;
    String queryParameter6 = null;
    try {
      if (uri.isHierarchical()) {
        queryParameter = uri.getQueryParameter(StringDecrypter.decrypt("}sqxs"));
        queryParameter1 = uri.getQueryParameter(StringDecrypter.decrypt("}sqxr"));
        queryParameter2 = uri.getQueryParameter(StringDecrypter.decrypt("}sqy{"));
        queryParameter3 = uri.getQueryParameter(StringDecrypter.decrypt("}sqx|"));
        if (telephonyData) {
          queryParameter4 = uri.getQueryParameter(StringDecrypter.decrypt("}sqyz"));
          queryParameter5 = uri.getQueryParameter(StringDecrypter.decrypt("}sqx~"));
        }
        if (hasValue) {
          queryParameter6 = uri.getQueryParameter(StringDecrypter.decrypt("}sqx}"));
        }
      }
    } catch (UnsupportedOperationException e) {
      manager.getLogger()
          .warn()
          .log(StringDecrypter.decrypt("}sqz}"), e);
      return null;
    }
    // Only the parameters read inside the try decide whether a bundle is built. The parameters
    // read later are added only when a gating parameter is present.
    if (TextUtils.isEmpty(queryParameter)
        && TextUtils.isEmpty(queryParameter1)
        && TextUtils.isEmpty(queryParameter2)
        && TextUtils.isEmpty(queryParameter3)
        && ((!telephonyData || (TextUtils.isEmpty(queryParameter4) && TextUtils.isEmpty(queryParameter5)))
            && (!hasValue || TextUtils.isEmpty(queryParameter6)))) {
      return null;
    }
    String str = StringDecrypter.decrypt("}sqx|");
    Bundle bundle2 = new Bundle();
    if (!TextUtils.isEmpty(queryParameter)) {
      bundle2.putString(StringDecrypter.decrypt("}sqyy"), queryParameter);
    }
    if (!TextUtils.isEmpty(queryParameter1)) {
      bundle2.putString(StringDecrypter.decrypt("}}t"), queryParameter1);
    }
    if (!TextUtils.isEmpty(queryParameter2)) {
      bundle2.putString(StringDecrypter.decrypt("y~w|"), queryParameter2);
    }
    if (!TextUtils.isEmpty(queryParameter3)) {
      bundle2.putString(str, queryParameter3);
    }
    // This and the later lookups sit outside the try, but they are reached only when a gating
    // parameter was found, which requires a hierarchical URI, so getQueryParameter cannot throw
    // here.
    String queryParameter7 = uri.getQueryParameter(StringDecrypter.decrypt("}sqyx"));
    if (!TextUtils.isEmpty(queryParameter7)) {
      bundle2.putString(StringDecrypter.decrypt("}sqy\u007F"), queryParameter7);
    }
    String queryParameter8 = uri.getQueryParameter(StringDecrypter.decrypt("}sqy~"));
    if (!TextUtils.isEmpty(queryParameter8)) {
      bundle2.putString(StringDecrypter.decrypt("xxtt"), queryParameter8);
    }
    String queryParameter9 = uri.getQueryParameter(StringDecrypter.decrypt("}sqy}"));
    if (!TextUtils.isEmpty(queryParameter9)) {
      bundle2.putString(StringDecrypter.decrypt("}sqy}"), queryParameter9);
    }
    String queryParameter10 = uri.getQueryParameter(StringDecrypter.decrypt("}sqy|"));
    if (!TextUtils.isEmpty(queryParameter10)) {
      bundle2.putString(StringDecrypter.decrypt("}sqy|"), queryParameter10);
    }
    String queryParameter11 = uri.getQueryParameter(StringDecrypter.decrypt("}sqys"));
    if (!TextUtils.isEmpty(queryParameter11)) {
      bundle2.putString(StringDecrypter.decrypt("}sqys"), queryParameter11);
    }
    if (telephonyData) {
      if (!TextUtils.isEmpty(queryParameter4)) {
        bundle2.putString(StringDecrypter.decrypt("}sqyr"), queryParameter4);
      }
      if (!TextUtils.isEmpty(queryParameter5)) {
        bundle2.putString(StringDecrypter.decrypt("}sqx~"), queryParameter5);
      }
      String queryParameter12 = uri.getQueryParameter(StringDecrypter.decrypt("}sqz{"));
      if (!TextUtils.isEmpty(queryParameter12)) {
        bundle2.putString(StringDecrypter.decrypt("}sqzz"), queryParameter12);
      }
      String queryParameter13 = uri.getQueryParameter(StringDecrypter.decrypt("}sqzy"));
      if (!TextUtils.isEmpty(queryParameter13)) {
        bundle2.putString(StringDecrypter.decrypt("}sqzx"), queryParameter13);
      }
      String queryParameter14 = uri.getQueryParameter(StringDecrypter.decrypt("}sqz\u007F"));
      if (!TextUtils.isEmpty(queryParameter14)) {
        bundle2.putString(StringDecrypter.decrypt("}sqz~"), queryParameter14);
      }
    }
    if (hasValue && !TextUtils.isEmpty(queryParameter6)) {
      bundle2.putString(StringDecrypter.decrypt("}sqx}"), queryParameter6);
    }
    bundle = bundle2;
    return bundle;
  }

  /**
   * Stores a Long, String, Double or Bundle[] under its matching typed putter. Any other type,
   * including null, is not stored; it is logged with its class name when paramName is non-null. A
   * null destination is ignored.
   */
  public final void putObjectValue(Bundle destination, String paramName, Object value) {
    String typeName;
    if (destination == null) {
      return;
    }
    if (value instanceof Long) {
      destination.putLong(paramName, ((Long) value).longValue());
    } else if (value instanceof String) {
      destination.putString(paramName, String.valueOf(value));
    } else if (value instanceof Double) {
      destination.putDouble(paramName, ((Double) value).doubleValue());
    } else if (value instanceof Bundle[]) {
      destination.putParcelableArray(paramName, (Bundle[]) value);
    } else if (paramName != null) {
      if (value != null) {
        typeName = value.getClass().getSimpleName();
      } else {
        typeName = null;
      }
      LogChannel logger = manager.getLogger().debug();
      String formattedName = manager.getEventBuffer().format(paramName);
      String str = StringDecrypter.decrypt("}sq|}");
      logger.log(str, formattedName, typeName);
    }
  }

  /**
   * Tries to obtain the digest twice and returns null if both attempts fail, so callers must
   * handle null.
   */
  public static MessageDigest getDigest() {
    for (int i = 0; i < 2; i++) {
      try {
        MessageDigest currentDigest = MessageDigest.getInstance(StringDecrypter.decrypt("x\u007Fpx"));
        if (currentDigest != null) {
          return currentDigest;
        }
      } catch (NoSuchAlgorithmException e) {
      }
    }
    return null;
  }

  /**
   * Serializes a Parcelable into bytes through a pooled Parcel. The finally block returns the
   * Parcel to the pool even if writeToParcel throws. marshall produces the byte array before
   * recycling.
   */
  public final byte[] marshall(Parcelable parcelable) {
    if (parcelable == null) {
      return null;
    }
    Parcel obtain = Parcel.obtain();
    try {
      parcelable.writeToParcel(obtain, 0);
      return obtain.marshall();
    } finally {
      obtain.recycle();
    }
  }

  /**
   * Keys already in destination win. Missing values go through putObjectValue, so entries of
   * unsupported types are dropped with a debug log rather than copied.
   */
  public final void copyMissingParams(Bundle destination, Bundle source) {
    if (source == null) {
      return;
    }
    for (String key : source.keySet()) {
      if (!destination.containsKey(key)) {
        manager.getUtils().putObjectValue(destination, key, source.get(key));
      }
    }
  }

  /**
   * Adds value to the long already stored under a fixed key. For example, a stored 5 plus 3
   * becomes 8. An existing nonzero total is logged as a warning before it is overwritten with the
   * sum.
   */
  public final void addToCounter(Bundle bundle, long value) {
    String key = StringDecrypter.decrypt("}~{~\u007F");
    long prev = bundle.getLong(key);
    if (prev != 0) {
      LogChannel logger = manager.getLogger().warn();
      String field = StringDecrypter.decrypt("}sqz|");
      logger.log(field, prev);
    }
    bundle.putLong(key, value + prev);
  }

  /**
   * Sends the value under a fixed result key. RemoteException is logged and not rethrown, so the
   * caller does not learn that delivery failed; the other reply methods behave the same way.
   */
  public final void replyBoolean(MeasurementEvent callback, boolean value) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(StringDecrypter.decrypt("tys~"), value);
    try {
      callback.send(bundle);
    } catch (RemoteException e) {
      manager.getLogger()
          .warn()
          .log(StringDecrypter.decrypt("}sq||"), e);
    }
  }

  public final void replyParcelableList(MeasurementEvent client, ArrayList list) {
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(StringDecrypter.decrypt("tys~"), list);
    try {
      client.send(bundle);
    } catch (RemoteException e) {
      manager.getLogger()
          .warn()
          .log(StringDecrypter.decrypt("}sq|s"), e);
    }
  }

  /**
   * Sends the caller's bundle as it is, without wrapping it under the result key.
   */
  public final void replyBundle(MeasurementEvent client, Bundle bundle) {
    try {
      client.send(bundle);
    } catch (RemoteException e) {
      manager.getLogger()
          .warn()
          .log(StringDecrypter.decrypt("}sq|r"), e);
    }
  }

  public final void replyByteArray(MeasurementEvent client, byte[] value) {
    Bundle bundle = new Bundle();
    bundle.putByteArray(StringDecrypter.decrypt("tys~"), value);
    try {
      client.send(bundle);
    } catch (RemoteException e) {
      manager.getLogger()
          .warn()
          .log(StringDecrypter.decrypt("}sq}{"), e);
    }
  }

  public final void replyInt(MeasurementEvent client, int value) {
    Bundle bundle = new Bundle();
    bundle.putInt(StringDecrypter.decrypt("tys~"), value);
    try {
      client.send(bundle);
    } catch (RemoteException e) {
      manager.getLogger()
          .warn()
          .log(StringDecrypter.decrypt("}sq}z"), e);
    }
  }

  public final void replyLong(MeasurementEvent client, long value) {
    Bundle bundle = new Bundle();
    bundle.putLong(StringDecrypter.decrypt("tys~"), value);
    try {
      client.send(bundle);
    } catch (RemoteException e) {
      manager.getLogger()
          .warn()
          .log(StringDecrypter.decrypt("}sq}y"), e);
    }
  }

  public final void replyString(MeasurementEvent client, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(StringDecrypter.decrypt("tys~"), value);
    try {
      client.send(bundle);
    } catch (RemoteException e) {
      manager.getLogger()
          .warn()
          .log(StringDecrypter.decrypt("}sq}x"), e);
    }
  }

  /**
   * Caches the Play services APK version divided by 1000. For example, a version code of 201516028
   * is cached as 201516, the scale validateBundleValue compares against 200900.
   */
  public final int getGmsVersion() {
    if (cachedGmsVersion == null) {
      cachedGmsVersion =
          Integer.valueOf(GoogleApiAvailabilityLight.getInstance().getApkVersion(manager.getContext()) / 1000);
    }
    return cachedGmsVersion.intValue();
  }

  public final int getPlayServicesAvailability(int apkVersion) {
    // The availability check uses a fixed minimum version of 12451000.
    return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(manager.getContext(), 12451000);
  }

  /**
   * Reads the first signing certificate of the named package and compares its X.500 subject with a
   * fixed principal.
   */
  public final boolean isSignedBy(Context context, String certSubjectName) {
    X500Principal expectedPrincipal = new X500Principal(
        StringDecrypter.decrypt("}sq\u007Fx"));
    try {
      PackageInfo info = Wrappers.packageManager(context).getPackageInfo(certSubjectName, PackageManager.GET_SIGNATURES);
      if (info == null || info.signatures == null || info.signatures.length <= 0) {
        return true;
      }
      Signature signature = info.signatures[0];
      // The signature bytes are parsed as an X.509 certificate, so only the subject is compared,
      // not the full certificate.
      X509Certificate originalCert = (X509Certificate) CertificateFactory.getInstance(
          StringDecrypter.decrypt("\u007F{t|"))
              .generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
      boolean hasExpected =
          originalCert.getSubjectX500Principal().equals(expectedPrincipal);
      return hasExpected;
    } catch (CertificateException e) {
      manager.getLogger()
          .error()
          .log(StringDecrypter.decrypt("}sq\u007F\u007F"), e);
    } catch (PackageManager.NameNotFoundException e2) {
      manager.getLogger()
          .error()
          .log(StringDecrypter.decrypt("}ssxz"), e2);
    }
    return true;
  }

  /**
   * For one specific name, text longer than its 2048-code-point limit is truncated. For every
   * other name, text over the limit from getMaxLengthFor makes the result null. Arrays are never
   * allowed here.
   */
  public final Object normalizeUserProperty(String name, Object value) {
    if (StringDecrypter.decrypt("}sq\u007F~").equals(name)) {
      int maxLength = getMaxLengthFor(name);
      return normalizeValue(maxLength, value, true, false);
    }
    int maxLength2 = getMaxLengthFor(name);
    return normalizeValue(maxLength2, value, false, false);
  }

  /**
   * Returns 7 when the value fails isValidValueLength under the limit from getMaxLengthFor,
   * otherwise 0. The two branches differ only in the scope label used in the log.
   */
  public final int validateUserProperty(String codeName, Object typesReference) {
    if (StringDecrypter.decrypt("}sq\u007F~").equals(codeName)) {
      int codenameTypeHuman = getMaxLengthFor(codeName);
      if (!isValidValueLength(StringDecrypter.decrypt("}sq\u007Fs"), codeName, codenameTypeHuman, typesReference)) {
        return 7;
      }
    } else if (!isValidValueLength(StringDecrypter.decrypt("}sq\u007Fr"), codeName, getMaxLengthFor(codeName), typesReference)) {
      return 7;
    }
    return 0;
  }

  /**
   * Returns 2 for a badly formed name, 13 for a reserved event name not in ALLOWED_EVENTS, 2 again
   * for a name over 40 code points, and 0 otherwise. The checks run in that order, so a reserved
   * name that is also too long reports 13.
   */
  public final int validateEventName(String eventName) {
    String scope = StringDecrypter.decrypt("x~ru");
    if (!isValidUserPropertyName(scope, eventName)) {
      return 2;
    }
    if (!isNotReservedValue(scope, CodeCipher.RESERVED_EVENTS, CodeCipher.ALLOWED_EVENTS, eventName)) {
      return 13;
    }
    manager.getFeatureFlags();
    if (!isWithinLengthLimit(scope, 40, eventName)) {
      return 2;
    }
    return 0;
  }

  /**
   * Same checks as validateEventName, but for parameter keys. It returns 3 for format or length
   * failures and 14 for a reserved prefix. No reserved-name list is passed, so only prefixes block
   * a key.
   */
  public final int validateKeyName(String keyName) {
    String scope = StringDecrypter.decrypt("}sqx{");
    if (!isValidUserPropertyName(scope, keyName)) {
      return 3;
    }
    if (!isNotReservedValue(scope, null, null, keyName)) {
      return 14;
    }
    manager.getFeatureFlags();
    if (!isWithinLengthLimit(scope, 40, keyName)) {
      return 3;
    }
    return 0;
  }

  /**
   * Differs from validateKeyName only in requiring a letter as the first character. Callers run it
   * before validateKeyName unless disallowKeys is set.
   */
  public final int validateAttributeName(String codeName) {
    String scope = StringDecrypter.decrypt("}sqx{");
    if (!isValidAttributeFormat(scope, codeName)) {
      return 3;
    }
    if (!isNotReservedValue(scope, null, null, codeName)) {
      return 14;
    }
    manager.getFeatureFlags();
    if (!isWithinLengthLimit(scope, 40, codeName)) {
      return 3;
    }
    return 0;
  }

  /**
   * Returns 6 for format failures or names over 24 code points, 15 for prefixed names or names in
   * LABELS_PRIMARY, and 0 otherwise.
   */
  public final int validateParamName(String paramName) {
    String scope = StringDecrypter.decrypt("}sq\u007Fr");
    if (!isValidUserPropertyName(scope, paramName)) {
      return 6;
    }
    if (!isNotReservedValue(scope, StringTables.LABELS_PRIMARY, null, paramName)) {
      return 15;
    }
    manager.getFeatureFlags();
    if (!isWithinLengthLimit(scope, 24, paramName)) {
      return 6;
    }
    return 0;
  }

  /**
   * Returns a filtered copy of targetBundle for the event named label, or null if targetBundle is
   * null. Keys are checked in sorted order: bad names and rejected values are removed with the
   * first error recorded, and user-named keys beyond the feature-flag limit are removed with code
   * 5. Values are read from the original bundle, but truncated arrays and removals go into the
   * copy.
   */
  public final Bundle filterBundle(String scope, String label, Bundle targetBundle, List ignoredKeys, boolean disallowKeys) {
    Bundle cleaned = null;
    String pair = label;
    // Whether the event is in EXEMPT_EVENTS decides whether validateBundleValue accepts containers
    // for it.
    boolean containsName = containsName(pair, CodeCipher.EXEMPT_EVENTS);
    if (targetBundle != null) {
      cleaned = new Bundle(targetBundle);
      int maxAllowed = manager.getFeatureFlags().getMaxEventParams(null);
      int processedCount = 0;
      TreeSet<String> keys = new TreeSet<>(targetBundle.keySet());
      Iterator iterator = keys.iterator();
      while (iterator.hasNext()) {
        String key = (String) iterator.next();
        int validation = 0;
        if (ignoredKeys != null && ignoredKeys.contains(key)) {
          validation = 0;
        } else {
          if (!disallowKeys) {
            validation = validateAttributeName(key);
          }
          if (validation == 0) {
            validation = validateKeyName(key);
          }
        }
        if (validation != 0) {
          putErrorInfo(cleaned, validation, key, key, validation == 3 ? key : null);
          cleaned.remove(key);
        } else {
          int keyError = validateBundleValue(scope, label, key, targetBundle.get(key), cleaned, ignoredKeys, disallowKeys, containsName);
          // Code 17 means an array was truncated to 200 elements in cleaned. The key is kept and
          // the error is recorded. The value passed is Boolean false, so no length is stored.
          if (keyError == 17) {
            putErrorInfo(cleaned, 17, key, key, false);
          } else if (keyError != 0 && !StringDecrypter.decrypt("}sq}~").equals(key)) {
            // For code 21 (a container on an event that does not accept one), the error names the
            // event rather than the parameter.
            String errorParam = keyError == 21 ? pair : key;
            putErrorInfo(cleaned, keyError, errorParam, key, targetBundle.get(key));
            cleaned.remove(key);
            continue;
          }
          // Only keys that passed all checks reach this count. For example, with a limit of 25,
          // the 26th user-named key in sorted order and every one after it are removed.
          if (isUserName(key)) {
            processedCount++;
            if (processedCount <= maxAllowed) {
              continue;
            }
            LogChannel logger = manager.getLogger().info();
            String formattedEvent = manager.getEventBuffer().format(label);
            String formattedBundle = manager.getEventBuffer().formatParams(targetBundle);
            String msg = StringDecrypter.decrypt("}sq|x")
                + maxAllowed
                + StringDecrypter.decrypt("}sq|\u007F");
            logger.log(msg, formattedEvent, formattedBundle);
            setFlagIfUnset(cleaned, 5);
            cleaned.remove(key);
          }
        }
      }
    }
    return cleaned;
  }

  /**
   * Checks the permission for the calling process or this app. A result of 0 is
   * PackageManager.PERMISSION_GRANTED. A denial is logged and returns false.
   */
  public final boolean isPermissionGranted(String permission) {
    int status;
    ensureInitialized();
    Context context = manager.getContext();
    if (Wrappers.packageManager(context).checkCallingOrSelfPermission(permission) == 0) {
      status = 1;
    } else {
      status = 0;
    }
    if (status == 0) {
      manager.getLogger()
          .info()
          .log(
              StringDecrypter.decrypt("}sq\u007Fy"),
              permission);
      return false;
    }
    return true;
  }

  /**
   * Marks the values treated as containers: any Parcelable array, any ArrayList whatever its
   * element type, or a single Bundle.
   */
  public final boolean isBundleLike(Object value) {
    return (value instanceof Parcelable[])
        || (value instanceof ArrayList)
        || (value instanceof Bundle);
  }

  /**
   * Returns 0 when the value is accepted. Other codes: 21 for a container on an event without
   * container support, 20 for a container under a name not in ARRAY_PARAMS, 25 for a container
   * when the bound service's version is below 200900, 17 for an array trimmed to 200 elements, and
   * 4 for a value of the wrong type or over the length limit. Nested Bundles are cleaned in place
   * through sanitizeBundle.
   */
  public final int validateBundleValue(String scope, String label, String paramName, Object value, Bundle targetBundle, List ignoredKeys, boolean disallowKeys, boolean containsName) {
    int code = 0;
    int maxLength = 100;
    ensureInitialized();
    String valueScope = StringDecrypter.decrypt("}{u}");
    if (isBundleLike(value)) {
      if (!containsName) {
        return 21;
      }
      if (!containsName(paramName, ParamRules.ARRAY_PARAMS)) {
        return 20;
      }
      MeasurementServiceClient loader = manager.getHitManager();
      loader.ensureInitialized();
      loader.bindToService();
      // The version check runs only when the service reports it is available; otherwise the
      // container goes on to the size checks.
      if (loader.checkServiceAvailable()) {
        int gmsVersion = loader.manager.getUtils().getGmsVersion();
        if (gmsVersion < 200900) {
          return 25;
        }
      }
      manager.getFeatureFlags();
      int totalLength = 0;
      if (value instanceof Parcelable[]) {
        totalLength = ((Parcelable[]) value).length;
      } else if (value instanceof ArrayList) {
        totalLength = ((ArrayList) value).size();
      }
      // For example, a Parcelable[] of 250 Bundles is replaced in targetBundle by its first 200
      // elements and the result becomes 17 unless a later check returns something else.
      if (totalLength > 200) {
        LogChannel log = manager.getLogger().debug();
        log.log(
            StringDecrypter.decrypt("}sq~\u007F"),
            valueScope,
            paramName,
            totalLength);
        manager.getFeatureFlags();
        if (value instanceof Parcelable[]) {
          Parcelable[] array = (Parcelable[]) value;
          if (array.length > 200) {
            targetBundle.putParcelableArray(paramName, Arrays.copyOf(array, 200));
          }
        } else if (value instanceof ArrayList) {
          ArrayList arrayList = (ArrayList) value;
          if (arrayList.size() > 200) {
            ArrayList arrayList3 = new ArrayList(arrayList.subList(0, 200));
            targetBundle.putParcelableArrayList(paramName, arrayList3);
          }
        }
        code = 17;
      }
    }
    // An app-prefixed event or parameter name raises the text limit from 100 to 256 code points.
    if (hasAppPrefix(label) || hasAppPrefix(paramName)) {
      manager.getFeatureFlags();
      maxLength = 256;
    } else {
      manager.getFeatureFlags();
      maxLength = 100;
    }
    // isValidValueLength is false for every container, so containers always continue past this
    // point, while scalars and short text return here with the code found so far.
    if (isValidValueLength(valueScope, paramName, maxLength, value)) {
      return code;
    }
    // A too-long string with containsName false gets 4 here; with containsName true it falls
    // through the type checks below to the final else, which also returns 4.
    if (!containsName) {
      return 4;
    }
    if (value instanceof Bundle) {
      Bundle parcelable2 = (Bundle) value;
      sanitizeBundle(scope, label, paramName, parcelable2, ignoredKeys, disallowKeys);
      return code;
    } else if (value instanceof Parcelable[]) {
      Parcelable[] arr = (Parcelable[]) value;
      int length = arr.length;
      // Elements are checked in order. The first non-Bundle element returns 4, but Bundles before
      // it have already been cleaned in place.
      for (int i = 0; i < length; i++) {
        Parcelable originalObject = arr[i];
        if (originalObject instanceof Bundle) {
          Bundle bundle = (Bundle) originalObject;
          sanitizeBundle(scope, label, paramName, bundle, ignoredKeys, disallowKeys);
        } else {
          manager.getLogger()
              .debug()
              .log(StringDecrypter.decrypt("}sq~~"), originalObject.getClass(), paramName);
          return 4;
        }
      }
      return code;
    } else if (value instanceof ArrayList) {
      ArrayList arrayList4 = (ArrayList) value;
      int size3 = arrayList4.size();
      for (int i2 = 0; i2 < size3; i2++) {
        Object arrayListObject = arrayList4.get(i2);
        if (arrayListObject instanceof Bundle) {
          Bundle bundle2 = (Bundle) arrayListObject;
          sanitizeBundle(scope, label, paramName, bundle2, ignoredKeys, disallowKeys);
        } else {
          LogChannel log2 = manager.getLogger().debug();
          String str = StringDecrypter.decrypt("}sq~}");
          Object originalClassObject = arrayListObject != null
              ? arrayListObject.getClass()
              : StringDecrypter.decrypt("\u007Fzp~");
          log2.log(str, originalClassObject, paramName);
          return 4;
        }
      }
      return code;
    } else {
      return 4;
    }
  }

  /**
   * Creates the SecureRandom on first use and reuses it afterwards.
   */
  public final SecureRandom getSecureRandom() {
    ensureInitialized();
    if (secureRandom == null) {
      secureRandom = new SecureRandom();
    }
    return secureRandom;
  }

  /**
   * Compares the pair (firstA, secondA) first: when both are non-empty, the result is whether they
   * differ, for example ("x", "y") gives true. When one or both are empty, the result depends on
   * the second pair. With both A values empty, it is true if the B values are both non-empty and
   * differ, or if only secondB is non-empty. With only secondA empty, secondB must be non-empty
   * and differ from firstB. With only firstA empty, it is true unless firstB is non-empty and
   * equals secondB.
   */
  public final boolean valuesDiffer(String firstA, String secondA, String firstB, String secondB) {
    boolean isEmptyA = TextUtils.isEmpty(firstA);
    boolean isEmptyB = TextUtils.isEmpty(secondA);
    if (isEmptyA || isEmptyB) {
      if (isEmptyA && isEmptyB) {
        if (TextUtils.isEmpty(firstB) || TextUtils.isEmpty(secondB)) {
          return !TextUtils.isEmpty(secondB);
        }
        return !firstB.equals(secondB);
      } else if (!isEmptyA) {
        return !TextUtils.isEmpty(secondB)
            && (TextUtils.isEmpty(firstB) || (true ^ firstB.equals(secondB)));
      } else {
        return TextUtils.isEmpty(firstB) || (true ^ firstB.equals(secondB));
      }
    } else {
      return true ^ LooperAwarePreconditions.requireNonNull(firstA).equals(secondA);
    }
  }

  @Override
  public final boolean tryStart() {
    return true;
  }

  /**
   * Seeds idSeed with a random nonzero long so nextUniqueId can hand out sequential IDs. One retry
   * is made if the first draw is 0.
   */
  @Override
  public final void onStart() {
    checkOnWorkerThread();
    SecureRandom secureRandom2 = new SecureRandom();
    long firstValue = secureRandom2.nextLong();
    if (firstValue == 0) {
      firstValue = secureRandom2.nextLong();
      // If both draws are 0, a warning is logged and the seed stays 0, so nextUniqueId keeps using
      // its random fallback.
      if (firstValue == 0) {
        manager.getLogger()
            .warn()
            .log(StringDecrypter.decrypt("}sq\u007F|"));
      }
    }
    idSeed.set(firstValue);
  }

  /**
   * Builds the upload URL from a client version string (68000 and the cached Play services
   * version), the destination, the upload key and startTime. A fixed suffix is added when the
   * upload key equals the configured app ID. An empty destination or key, a bad format or an
   * invalid URL is logged and gives null.
   */
  public final URL buildUploadUrl(long eventCount, String uploadKey, String destination, long startTime) {
    String url;
    try {
      LooperAwarePreconditions.checkNotEmpty(destination);
      LooperAwarePreconditions.checkNotEmpty(uploadKey);
      String fmt = StringDecrypter.decrypt("}sqxz");
      Object[] args = {68000L, Integer.valueOf(getGmsVersion())};
      url =
          String.format(
              StringDecrypter.decrypt("}sqxy"),
              String.format(fmt, args),
              destination,
              uploadKey,
              Long.valueOf(startTime));
      if (uploadKey.equals(manager.getFeatureFlags().getGmpAppId())) {
        url = url.concat(StringDecrypter.decrypt("}sqxx"));
      }
      return new URL(url);
    } catch (MalformedURLException e) {
      manager.getLogger()
          .error()
          .log(
              StringDecrypter.decrypt("}sqx\u007F"),
              e.getMessage());
      return null;
    } catch (IllegalArgumentException e2) {
      manager.getLogger()
          .error()
          .log(
              StringDecrypter.decrypt("}sqx\u007F"),
              e2.getMessage());
      return null;
    }
  }

  /**
   * Multiplies second by 60000 (minutes to milliseconds), adds first, and divides by the number of
   * milliseconds in a day. For example, first 0 and second 1440 give 1, and integer division drops
   * any partial day.
   */
  public final long daysBetween(long first, long second) {
    return ((second * 60000L) + first) / 86400000L;
  }

  /**
   * Returns a new Bundle and leaves the input untouched. Values that normalizeParamValue rejects
   * are logged and left out, so the result may have fewer keys. A null input gives an empty
   * Bundle.
   */
  public final Bundle normalizeBundle(Bundle bundle) {
    Bundle outBundle = new Bundle();
    if (bundle != null) {
      for (String key : bundle.keySet()) {
        Object value = normalizeParamValue(key, bundle.get(key));
        if (value == null) {
          LogChannel logger = manager.getLogger().debug();
          String formattedUri = manager.getEventBuffer().format(key);
          String msg = StringDecrypter.decrypt("}~{}~");
          logger.log(msg, formattedUri);
        } else {
          putObjectValue(outBundle, key, value);
        }
      }
    }
    return outBundle;
  }

  /**
   * The error-value key gets a 256-code-point limit with truncation. Other app-prefixed keys keep
   * 256 but are rejected when longer, and all remaining keys get 100 without truncation. Arrays
   * are allowed in every case.
   */
  public final Object normalizeParamValue(String codeBytesValue, Object param) {
    boolean containsKey = StringDecrypter.decrypt("}sq}~").equals(codeBytesValue);
    int maxLength = 256;
    if (containsKey) {
      manager.getFeatureFlags();
      return normalizeValue(256, param, true, true);
    }
    if (hasAppPrefix(codeBytesValue)) {
      manager.getFeatureFlags();
    } else {
      manager.getFeatureFlags();
      maxLength = 100;
    }
    return normalizeValue(maxLength, param, false, true);
  }

  /**
   * Returns null for an empty name and throws IllegalArgumentException, after logging, when
   * validateEventName rejects the name. Otherwise it copies customData, adds appId under a fixed
   * key, filters the copy, and optionally normalizes it before wrapping it in EventParams with
   * fromTs.
   */
  public final EventParams buildEvent(String scope, String name, Bundle customData, String appId, long fromTs, boolean maskPii, boolean fromGtm) {
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    if (validateEventName(name) == 0) {
      Bundle sanitized = customData != null ? new Bundle(customData) : new Bundle();
      String appIdKey = StringDecrypter.decrypt("}|puy");
      sanitized.putString(appIdKey, appId);
      // The appId key is listed as ignored, so its name is not checked, but its value still goes
      // through validateBundleValue. disallowKeys skips the letter-first attribute check for the
      // other keys.
      Bundle valid = filterBundle(scope, name, sanitized, Arrays.asList(appIdKey), true);
      Bundle finalBundle = maskPii ? normalizeBundle(valid) : valid;
      return new EventParams(name, new EventParamBundle(LooperAwarePreconditions.requireNonNull(finalBundle)), appId, fromTs);
    }
    LogChannel loggerError = manager.getLogger().error();
    String q = manager.getEventBuffer().format(name);
    loggerError.log(StringDecrypter.decrypt("}sqzs"), q);
    throw new IllegalArgumentException();
  }
}
