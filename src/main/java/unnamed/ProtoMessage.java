package unnamed;

/** A builder that a wire message's binary form can be read into. */
public interface ProtoMessage {
    ProtoMessage parseFrom(byte[] bytes) throws ProtoException;

    ProtoMessage parseFrom(byte[] bytes, RegistryHolder registry) throws ProtoException;
}
