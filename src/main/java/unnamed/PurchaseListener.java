package unnamed;

/**
 * Listens to a {@link PurchaseLauncher}.
 */
public interface PurchaseListener {
}
