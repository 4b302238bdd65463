/*
 * Builds two fixed, read-only string-to-string tables once at class load. It looks a short code up
 * in one of them and returns a fixed fallback string when the code is absent. Both lookups go
 * straight to their map with no further processing, so the tables are the only state and are never
 * changed after the static block.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StringMapTables {

    public static final Map<String, String> PRIMARY_MAP;

    public static final Map<String, String> ALTERNATE_MAP;

    static {
        // Both tables share the keys; only the first two values are shared as well
        Map<String, String> map = new HashMap<String, String>();
        // The key variables are kept in locals so that the second table reuses the very same key
        // strings.
        String key1 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yv{");
        String value1 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yvt");
        map.put(key1, value1);
        String key2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yvu");
        String value2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yw|");
        map.put(key2, value2);
        String key3 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yw}");
        map.put(key3, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yw~"));
        String key4 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yw\177");
        map.put(key4, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ywx"));
        String key5 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ywy");
        map.put(key5, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ywz"));
        String key6 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yw{");
        map.put(key6, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ywt"));
        String key7 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ywu");
        map.put(key7, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yt|"));
        String key8 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yt}");
        map.put(key8, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yt~"));
        String key9 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yt\177");
        map.put(key9, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ytx"));
        // Wrapped read-only, so any put on PRIMARY_MAP throws UnsupportedOperationException. The
        // backing HashMap is reachable only inside this block.
        PRIMARY_MAP = Collections.unmodifiableMap(map);

        // A separate HashMap, so the two tables share no storage after construction.
        Map<String, String> alt = new HashMap<String, String>();
        alt.put(key1, value1);
        alt.put(key2, value2);
        alt.put(key3, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yty"));
        alt.put(key4, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ytz"));
        alt.put(key5, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yt{"));
        alt.put(key6, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ytt"));
        alt.put(key7, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ytu"));
        alt.put(key8, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yu|"));
        alt.put(key9, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yu}"));
        ALTERNATE_MAP = Collections.unmodifiableMap(alt);
    }

    /**
     * getOrDefault returns the fallback for any missing code. This includes null, because neither
     * map holds a null key.
     */
    public static String lookupAlternate(String shortCode) {
        return ALTERNATE_MAP.getOrDefault(shortCode, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
    }

    /**
     * Same lookup against PRIMARY_MAP. The fallback is the same encoded argument DeviceChipset
     * uses for its initial cached strings.
     */
    public static String lookupDefault(String shortCode) {
        return PRIMARY_MAP.getOrDefault(shortCode, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
    }

}
