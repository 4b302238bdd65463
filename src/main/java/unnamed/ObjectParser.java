package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** Reads a message from its binary form. */
public interface ObjectParser<T> {
    T parseFrom(byte[] bytes) throws InvalidProtocolBufferException;
}
