package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/** Base of the messages of this app: binary form through writeTo, and fields a reader did not know. */
public abstract class GeneratedMessage implements MessageSpec, MessageLite {
    public UnknownFieldSet unknownFields = new UnknownFieldSet();

    public static Object getFieldValue(Method method, Object message) {
        return GeneratedProtoMessage.invokeMethod(method, message);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public MessageLite getDefaultInstance() {
        return (MessageLite) getDefaultInstanceForType();
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writeTo(out);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException("writing to a byte array failed", e);
        }
        return bytes.toByteArray();
    }

    @Override
    public ByteString toByteString() {
        return ByteString.copyFrom(toByteArray());
    }

    @Override
    public int getSerializedSize() {
        return toByteArray().length;
    }
}
