package unnamed;

/**
 * Told whether the location service a {@link PurchaseLauncher} uses is on.
 */
public interface PurchaseListener {
    void onLocationServiceResult(boolean isServiceEnabled);
}
