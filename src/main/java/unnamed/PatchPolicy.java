package unnamed;

/**
 * How the log collector wants a file cut into parts: the policy version, the smallest part size and
 * the number of parts. The collector may answer with a newer policy, which is then kept as JSON.
 */
public class PatchPolicy {
    public static final PatchPolicy DEFAULT = new PatchPolicy("0", 5L * 1024 * 1024, 1);

    private String version;
    private long minChunkSize;
    private int chunkCount;

    public PatchPolicy(String version, long minChunkSize, int chunkCount) {
        this.version = version;
        this.minChunkSize = minChunkSize;
        this.chunkCount = chunkCount;
    }

    public String getVersion() {
        return version;
    }

    public long getMinChunkSize() {
        return minChunkSize;
    }

    /** Never below one, so a policy without a count keeps the file in one part. */
    public int getChunkCount() {
        return Math.max(1, chunkCount);
    }

    public String serialize() {
        return GsonHolder.getGson().toJson(this);
    }
}
