/*
 * Reflection probes for named classes: one reads a static int field, the other tests whether a
 * class can be loaded.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.lang.reflect.Field;

public class ClassProbe {

    /**
     * Returns -1 when the class or field is missing or cannot be accessed.
     */
    public static int readStaticInt() {
        try {
            Class<?> clazz = Class.forName(StringDecrypter.decrypt("}~w}|"));
            Field field = clazz.getDeclaredField(StringDecrypter.decrypt("}~w}s"));
            return field.getInt(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException unused) {
            return -1;
        }
    }

    public static boolean isClassPresent() {
        try {
            // A null loader means the bootstrap loader, and false loads the class without running
            // its static initializers.
            Class.forName(StringDecrypter.decrypt("~rrt\u007f"), false, null);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
