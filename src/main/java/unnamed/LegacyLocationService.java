/*
 * Deprecated subclass of the location service base that adds no members.
 */
package unnamed;

@Deprecated
public class LegacyLocationService extends LocationServiceBase {
}
