package unnamed;

/**
 * The app's manifest declares neither location permission.
 */
public class PermissionDefinitionException extends Exception {
    public PermissionDefinitionException() {
        super("No location permissions are defined in the manifest.");
    }
}
