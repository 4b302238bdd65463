/*
 * A single mutable static slot for an AppContextWrapper, which stays null until assigned.
 */
package unnamed;

public final class ServiceHolder {
    public static AppContextWrapper contextWrapper;
}
