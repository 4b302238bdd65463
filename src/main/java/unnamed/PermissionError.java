package unnamed;

/**
 * Why a location request could not be served; the name is the code the Dart side receives.
 */
public enum PermissionError {
    locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are disabled."),
    permissionDefinitionsNotFound("PERMISSION_DEFINITIONS_NOT_FOUND",
            "No location permissions are defined in the manifest."),
    permissionDenied("PERMISSION_DENIED", "User denied permissions to access the device's location.");

    public final String code;
    public final String description;

    PermissionError(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String toDescription() {
        return description;
    }

    @Override
    public String toString() {
        return code;
    }
}
