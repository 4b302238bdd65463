/*
 * Loads a properties file once per process and caches the result in a static field. It reads the
 * file only on builds whose type and tags match; on any other build it caches an empty value. Each
 * line holds a namespace, a key and a value. The key and value are URI-decoded, and entries are
 * grouped by namespace into a LocalProperties wrapped in OptionalValue. When the file is missing,
 * the result is empty. When reading fails with an IOException, nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import androidx.collection.SimpleArrayMap;

import com.fenrevan.mename.LogWrapper;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class LocalPropertiesLoader {

    /**
     * A null value means nothing has been loaded yet. Once set, it is never recomputed, even when
     * it holds an empty value.
     */
    public static volatile OptionalValue cachedProperties;


    public static OptionalValue load(Context context) {
        synchronized (LocalPropertiesLoader.class) {
            if (cachedProperties == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;

                OptionalValue properties;
                // Both branches start from OptionalValue.empty(). The file is read only when the build type
                // matches one of two values and the tags contain one of two.
                if ((!buildType.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rtuz"))
                        && !buildType.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xuzr")))
                        || (!buildTags.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{{"))
                        && !buildTags.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fw}")))) {
                    properties = OptionalValue.empty();
                } else {
                    properties = OptionalValue.empty();
                    // When BuildFlags.a() is true, the file is looked up in device-protected
                    // storage.
                    if (BuildFlags.a() && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }

                    // Disk access is allowed for this thread while the file is found and read. The
                    // saved policy is restored in the finally block, even when reading throws.
                    // Writes are allowed too, because getDir can create the directory.
                    final StrictMode.ThreadPolicy strictModePolicy = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        OptionalValue localPropertiesFile;
                        try {
                            File file =
                                    new File(
                                            context.getDir(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{z"), Context.MODE_PRIVATE),
                                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{y"));
                            localPropertiesFile = file.exists() ? OptionalValue.of(file) : OptionalValue.empty();
                        } catch (RuntimeException e) {
                            LogWrapper.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{\u007f"), e);
                            localPropertiesFile = OptionalValue.empty();
                        }

                        if (localPropertiesFile.isPresent()) {
                            File file = (File) localPropertiesFile.get();
                            try {
                                BufferedReader reader =
                                        new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                try {
                                    SimpleArrayMap<String, SimpleArrayMap<String, String>> properties2 = new SimpleArrayMap<>();
                                    String line;
                                    SimpleArrayMap<String, String> namespaceProperties;
                                    // Maps a raw value to its decoded form, so repeated raw values
                                    // are decoded only once within this load.
                                    Map<String, String> decodeCache = new HashMap<>();

                                    String[] tokens;
                                    String key;
                                    while ((line = reader.readLine()) != null) {
                                        // The limit of 3 keeps any further separators inside the
                                        // value. A line with fewer than three fields is logged and
                                        // skipped.
                                        tokens = line.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{}"), 3);
                                        if (tokens.length != 3) {
                                            LogWrapper.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{~") + line);
                                        } else {
                                            String namespace = new String(tokens[0]);
                                            key = tokens[1];

                                            String value = decodeCache.get(tokens[2]);
                                            if (value == null) {
                                                String rawValue = new String(tokens[2]);
                                                value = Uri.decode(rawValue);
                                                // Cache short values, and values that decoding left unchanged.
                                                if (value.length() < 1024 || value == rawValue) {
                                                    decodeCache.put(rawValue, value);
                                                }
                                            }

                                            // Creates the namespace's map the first time that
                                            // namespace appears.
                                            if (!properties2.containsKey(namespace)) {
                                                properties2.put(namespace, new SimpleArrayMap<>());
                                            }
                                            namespaceProperties = properties2.get(namespace);
                                            // Keys are decoded on every line, without the cache. A
                                            // repeated key in the same namespace replaces the
                                            // earlier value, so the last line wins.
                                            namespaceProperties.put(Uri.decode(new String(key)), value);
                                        }
                                    }
                                    LogWrapper.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu{}") + file.toString());
                                    // Properties become non-empty only after the whole file has
                                    // been read.
                                    properties = OptionalValue.of(new LocalProperties(properties2));
                                } catch (Throwable throwable) {
                                    try {
                                        // On failure, the reader is closed before the throwable is
                                        // rethrown. A failure in close is passed by reflection to
                                        // the original throwable.
                                        reader.close();
                                    } catch (Throwable throwable2) {
                                        try {
                                            Throwable.class
                                                    .getDeclaredMethod(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z\u007fsz"), Throwable.class)
                                                    .invoke(throwable, throwable2);
                                        } catch (Exception e2) {
                                            // Reflection failure is ignored; the first exception is rethrown.
                                        }
                                        throw throwable;
                                    }
                                    throw throwable;
                                }
                                reader.close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(strictModePolicy);
                    }
                }

                cachedProperties = properties;
            }
            return cachedProperties;
        }
    }

}
