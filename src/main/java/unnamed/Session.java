package unnamed;

/** The sample queues a chunk writes to. */
public interface Session {
    /** Where each queue will write its next sample. */
    int[] getOffsets();
}
