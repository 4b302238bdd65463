package unnamed;

/** A renderer of one track of media. */
public interface Renderer extends MediaRenderer {
    /** Told when an audio sink starts advancing or an offloaded buffer empties. */
    interface SinkEventListener {
        void onPositionAdvancing(long playoutStartSystemTimeMs);

        void onOffloadBufferEmptying();
    }
}
