/*
 * Process-wide cache of one Schema per class, reached through INSTANCE. getSchema looks a class
 * up. On a miss it builds a schema with DefaultSchemaFactory and stores it via putIfAbsent, so
 * threads racing on one class all end up with the first stored instance. writeTo picks the schema
 * from the message's runtime class and delegates the write.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE;
    public final ConcurrentMap<Class<?>, Schema<?>> schemaCache;
    public final SchemaFactory schemaFactory;

    static {
        INSTANCE = new SchemaRegistry();
    }

    public SchemaRegistry() {
        this.schemaCache = new ConcurrentHashMap<Class<?>, Schema<?>>();
        this.schemaFactory = new DefaultSchemaFactory();
    }

    public Schema<?> putSchemaIfAbsent(final Class<?> clazz, final Schema<?> schema) {
        EnumMapper.checkNotNull(clazz, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ysr~"));
        EnumMapper.checkNotNull(schema, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qzz"));
        // Returns the schema already stored for clazz, or null when this one was stored.
        return this.schemaCache.putIfAbsent(clazz, schema);
    }

    public <T> Schema<T> getSchema(Class<T> clazz) {
        EnumMapper.checkNotNull(clazz, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ysr~"));

        Schema<T> ret = (Schema<T>) this.schemaCache.get(clazz);
        if (ret == null) {
            ret = (Schema<T>) this.schemaFactory.createSchema(clazz);
            // If another thread stored a schema first, that one wins and the one just built is
            // dropped.
            final Schema<?> temp = this.putSchemaIfAbsent(clazz, ret);
            if (temp != null) {
                ret = (Schema<T>) temp;
            }
        }
        return ret;
    }

    public static SchemaRegistry getInstance() {
        return INSTANCE;
    }

    public <T> void writeTo(final T message, final SchemaWriter output, final ExtensionRegistryLite extensionRegistry) throws IOException {
        this.schemaFor(message).writeTo(message, output, extensionRegistry);
    }

    public <T> Schema<T> schemaFor(final T message) {
        // Keys on the runtime class, so a subclass instance gets its own schema, not its declared
        // type's.
        return this.getSchema((Class<T>) message.getClass());
    }
}
