/*
 * Declares a two-int lookup, a reset and listener registration, plus one shared instance whose
 * every method rejects the call.
 */
package unnamed;

public interface Callbacks {
    Result lookup(int i, int j);

    void reset();

    void register(Listener listener);


    /**
     * Each of the three methods of this shared instance throws UnsupportedOperationException, so
     * any call through it fails at once.
     */
    Callbacks UNSUPPORTED = new Callbacks() {
        @Override
        public Result lookup(int namespaceHash, int fieldHash) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void reset() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void register(Listener listener) {
            throw new UnsupportedOperationException();
        }
    };

    /** What a lookup finds. */
    interface Result {
    }

    /** Told by the callbacks it is registered with. */
    interface Listener {
    }
}
