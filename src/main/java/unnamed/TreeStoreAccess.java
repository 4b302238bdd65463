package unnamed;

/** Marks the constructor of HybridEntryIterator that only TreeStore calls. */
public final class TreeStoreAccess {
    private TreeStoreAccess() {
    }
}
