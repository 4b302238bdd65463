package unnamed;

/** A byte range of a resource (length -1 to the end): one segment of a segment index. */
public final class Segment {
    public final String uri;
    public final long start;
    public final long length;

    public Segment(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
