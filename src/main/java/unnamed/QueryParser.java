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
                add(part, "");
            } else {
                add(part.substring(0, separator), part.substring(separator + 1));
            }
        }
    }

    private void add(String name, String value) {
        params.merge(name, value, (previous, next) -> previous + "&" + name + "=" + next);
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
