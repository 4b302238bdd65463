/*
 * Wraps a long value behind an abstract accessor and parses one from a JSON object, accepting the
 * matching field as either a JSON number or a numeric string and skipping all other fields.
 */
package unnamed;

import android.util.JsonToken;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.io.Reader;

public abstract class LongValue {
    public abstract long value();

    public static LongValue of(long l) {
        return new LongValueImpl(l);
    }

    /**
     * Reads a JSON object and returns the value of its matching field, given either as a
     * number or as a string.
     */
    public static LongValue fromJson(Reader reader) throws IOException {
        android.util.JsonReader jsonReader = new android.util.JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}sz}"))) {
                    // Quoted numbers go through Long.parseLong, which throws NumberFormatException
                    // on non-numeric text.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return of(Long.parseLong(jsonReader.nextString()));
                    }
                    return of(jsonReader.nextLong());
                } else {
                    jsonReader.skipValue();
                }
            }
            // Reached only when the object ends without the matching field.
            throw new IOException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}sz|"));
        } finally {
            // Closing the JsonReader also closes the underlying Reader.
            jsonReader.close();
        }
    }
}
