/*
 * Base for processors that wrap an input stream while reading records. Subclasses implement
 * transform and may override readObject, which yields null by default.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamProcessor {

    public final Class<?>[] parameterTypes;

    public StreamProcessor(Class<?>... parameterTypes) {
        this.parameterTypes = parameterTypes;
    }

    public Object readObject(RecordData data, InputStream stream) throws IOException {
        return null;
    }

    public abstract InputStream transform(String name, InputStream stream, long size, RecordData data, byte[] buffer, int bufferSize) throws IOException;

    public boolean isInstanceOfAny(Object obj) {
        // With no classes given to the constructor the loop never runs, so the result is false.
        for (final Class<?> clazz : parameterTypes) {
            if (clazz.isInstance(obj)) {
                return true;
            }
        }
        return false;
    }
}
