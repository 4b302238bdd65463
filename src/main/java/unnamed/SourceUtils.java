package unnamed;

import java.io.IOException;

/** Helpers of data sources. */
public final class SourceUtils {
    private SourceUtils() {
    }

    /** Closes the source, ignoring a failure to. */
    public static void closeQuietly(MapSource dataSource) {
        try {
            if (dataSource != null) {
                dataSource.close();
            }
        } catch (IOException e) {
            // nothing to do: the source is given up either way
        }
    }
}
