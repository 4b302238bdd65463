package unnamed;

/** Schemas of this app's messages, which write themselves (MessageSpec.writeTo). */
public final class DefaultSchemaFactory implements SchemaFactory {
    @Override
    public Schema<?> createSchema(Class<?> messageClass) {
        if (!MessageSpec.class.isAssignableFrom(messageClass)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageClass.getName());
        }
        return (Schema<MessageSpec>) (message, output, registry) -> message.writeTo(output.output);
    }
}
