package unnamed;

/** Signs the data it is given. */
public interface Signer extends KeyedOperation {
}
