package unnamed;

/** An operation on data with a key: the data is given, then the result is made. */
public interface KeyedOperation {
    KeyedOperation from(String message) throws ConfigException;

    KeyedOperation from(byte[] message) throws ConfigException;

    byte[] sign() throws ConfigException;
}
