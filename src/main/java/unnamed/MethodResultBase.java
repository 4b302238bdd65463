package unnamed;

/**
 * Base of the results that answer an operation.
 */
public abstract class MethodResultBase implements MethodResult {
}
