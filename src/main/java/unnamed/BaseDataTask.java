/*
 * Holds a task's byte range and, once attach runs, the session and its offset table; getOffset and
 * getSession must not be called before attach, since they run a not-null check on fields only
 * attach sets.
 */
package unnamed;

public abstract class BaseDataTask extends BaseTask {
    public final long endOffset;
    public int[] offsets;
    public Session session;
    public final long startOffset;

    public BaseDataTask(MapSource source, DataSpec dataSource, Credentials credentials, int i, Object obj, long j, long j2, long j3, long j4, long j5) {
        // The third and fourth long arguments become the range fields; the others go to the parent
        // constructor.
        super(source, dataSource, credentials, i, obj, j, j2, j5);
        this.startOffset = j3;
        this.endOffset = j4;
    }

    public void attach(Session session2) {
        this.session = session2;
        this.offsets = session2.getOffsets();
    }

    public final int getOffset(int i) {
        int[] iArr = Assertions.checkNotNull(this.offsets);
        return iArr[i];
    }

    public final Session getSession() {
        return Assertions.checkNotNull(this.session);
    }
}
