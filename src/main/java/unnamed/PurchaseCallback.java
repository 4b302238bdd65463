package unnamed;

/**
 * Told why a {@link PurchaseLauncher} flow cannot deliver positions.
 */
public interface PurchaseCallback {
    void onError(PermissionError error);
}
