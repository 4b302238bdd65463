package unnamed;

/**
 * Base of the deprecated location service class; it carries no state or behaviour of its own.
 */
public class LocationServiceBase {
}
