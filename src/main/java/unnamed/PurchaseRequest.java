package unnamed;

/**
 * What a {@link PurchaseLauncher} flow hands each update to.
 */
public interface PurchaseRequest {
}
