package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/** How messages of one class are written in binary form. */
public interface Schema<T> {
    void writeTo(T message, SchemaWriter output, ExtensionRegistryLite extensionRegistry) throws IOException;
}
