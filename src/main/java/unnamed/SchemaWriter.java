package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/** The binary writer schemas write messages to. */
public final class SchemaWriter {
    public final CodedOutputStream output;

    public SchemaWriter(CodedOutputStream output) {
        this.output = output;
    }

    public static SchemaWriter forStream(OutputStream out) {
        return new SchemaWriter(CodedOutputStream.newInstance(out));
    }

    public void flush() throws IOException {
        output.flush();
    }
}
