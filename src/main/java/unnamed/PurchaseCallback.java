package unnamed;

/**
 * What a {@link PurchaseLauncher} flow reports a failure to.
 */
public interface PurchaseCallback {
}
