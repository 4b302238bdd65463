package unnamed;

import com.google.crypto.tink.proto.KeyTemplate;

/** A key template, as the proto that keyset edits take. */
public final class KeyTemplateWrapper {
    public final KeyTemplate proto;

    public KeyTemplateWrapper(KeyTemplate proto) {
        this.proto = proto;
    }

    public KeyTemplate getProto() {
        return proto;
    }
}
