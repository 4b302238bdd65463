/*
 * Tracks outstanding integer sequence numbers under one lock. register adds a number and raises
 * the maximum. release removes one occurrence and recomputes the maximum from a max-heap.
 * checkSequence throws unless the given number is the current maximum. release also wakes any
 * thread waiting on lock.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.util.Collections;
import java.util.PriorityQueue;

public final class SequenceTracker {
    public final Object lock = new Object();
    /**
     * Reverse order makes peek return the largest pending number.
     */
    public final PriorityQueue<Integer> pending = new PriorityQueue<>(10, Collections.reverseOrder());
    /**
     * Integer.MIN_VALUE means nothing is pending.
     */
    public int maxSequence = Integer.MIN_VALUE;

    public void register(int sequence) {
        synchronized (this.lock) {
            this.pending.add(Integer.valueOf(sequence));
            this.maxSequence = Math.max(this.maxSequence, sequence);
        }
    }

    public void checkSequence(int sequence) throws SequenceMismatchException {
        synchronized (this.lock) {
            if (this.maxSequence != sequence) {
                throw new SequenceMismatchException(sequence, this.maxSequence);
            }
        }
    }

    public void release(int sequence) {
        synchronized (this.lock) {
            // remove drops only one occurrence, so a number registered twice stays pending until
            // it is released twice. For example, with {3, 5} pending, releasing 5 leaves a maximum
            // of 3.
            this.pending.remove(Integer.valueOf(sequence));
            this.maxSequence = this.pending.isEmpty() ? Integer.MIN_VALUE : AndroidUtil.castNonNull(this.pending.peek()).intValue();
            this.lock.notifyAll();
        }
    }

    /**
     * IOException whose message carries the checked number and the current maximum.
     */
    public static class SequenceMismatchException extends IOException {
        public SequenceMismatchException(int issued, int current) {
            super(new StringBuilder(60).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ytx}")).append(issued).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ytx|")).append(current).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x|")).toString());
        }
    }
}
