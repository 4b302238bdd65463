package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * The query of a URL in canonical form for signing: its parameters sorted by name and joined as
 * name=value with '&'. A null or empty query gives an empty string.
 */
public class QueryParser {
    private final Map<String, String> params = new TreeMap<>();

    public QueryParser(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int separator = part.indexOf('=');
            if (separator < 0) {
                params.put(part, "");
            } else {
                params.put(part.substring(0, separator), part.substring(separator + 1));
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
