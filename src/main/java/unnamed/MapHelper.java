package unnamed;

import java.util.Collections;
import java.util.Map;

/** Response headers of sources that have none. */
public final class MapHelper {
    private MapHelper() {
    }

    public static Map toMap(MapSource source) {
        return Collections.emptyMap();
    }
}
