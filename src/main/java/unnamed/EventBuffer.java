package unnamed;

import android.os.Bundle;

/**
 * Writes the engine's event, parameter and property names and parameter bundles as they read in a
 * log line. The engine keeps no readable name table (its names are hidden strings), so a name reads
 * as it is stored; a bundle reads as its names and values in braces.
 */
public final class EventBuffer {
    public final BufferContext context;

    public EventBuffer(BufferContext context) {
        this.context = context;
    }

    public String format(String name) {
        return name;
    }

    public String formatParams(Bundle params) {
        if (params == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : params.keySet()) {
            if (builder.length() > 1) {
                builder.append(", ");
            }
            Object value = params.get(key);
            builder.append(format(key)).append('=')
                    .append(value instanceof Bundle ? formatParams((Bundle) value) : String.valueOf(value));
        }
        return builder.append('}').toString();
    }
}
