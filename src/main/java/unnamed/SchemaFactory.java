package unnamed;

/** Makes the schema of a message class. */
public interface SchemaFactory {
    Schema<?> createSchema(Class<?> messageClass);
}
