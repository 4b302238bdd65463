/*
 * One no-argument callback, offer, with no result and no checked exception.
 */
package unnamed;

public interface OfferTask {

    void offer();
}
