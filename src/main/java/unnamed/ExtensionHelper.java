/*
 * Static helpers over extension entries: both getters return null for any entry, and attach
 * changes nothing.
 */
package unnamed;

public final class ExtensionHelper {

    public static Credentials getMetadata(ExtensionSource.Entry data) {
        return null;
    }

    public static byte[] getPayload(ExtensionSource.Entry data) {
        return null;
    }

    public static void attach(ExtensionSource.Entry data, ExtensionTarget.Entry meta) {
    }
}
