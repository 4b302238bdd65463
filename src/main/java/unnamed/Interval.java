/*
 * Immutable pair of long start and end values. The getters are tagged as protobuf fields 1 and 2
 * for the Firebase proto encoder. Instances come from a mutable Builder whose fields both start at
 * 0, and nothing checks that start is at most end.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class Interval {

    /**
     * A shared instance with both bounds at 0, built once when the class loads.
     */
    public static final Interval DEFAULT = builder().build();

    public final long start;
    public final long end;

    public Interval(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Protobuf(tag = 1)
    public long getStart() {
        return start;
    }

    @Protobuf(tag = 2)
    public long getEnd() {
        return end;
    }

    public static final class Builder {

        public long start = 0L;
        public long end = 0L;

        /**
         * Each build call makes a new Interval from the builder's current values, so one builder
         * can produce several intervals.
         */
        public Interval build() {
            return new Interval(start, end);
        }

        /**
         * The setters return the builder so calls can be chained.
         */
        public Builder setStart(long start) {
            this.start = start;
            return this;
        }

        public Builder setEnd(long end) {
            this.end = end;
            return this;
        }
    }
}
