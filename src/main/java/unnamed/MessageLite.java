package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;

/** A message: its default instance and its binary form. */
public interface MessageLite {
    MessageLite getDefaultInstance();

    ByteString toByteString();
}
