package unnamed;

/** Told by PackageChangeReceiver when a package is added, removed or replaced. */
public interface ConnectivityListener {
    void onPackageAdded(String packageName);

    void onPackageRemoved(String packageName);

    void onPackageReplaced(String packageName);
}
