/*
 * Counts how many buffer entries are expired at the current elapsed-realtime clock and returns
 * that count with the buffer length in a snapshot.
 */
package unnamed;

import android.os.SystemClock;

public final class BufferStats {

    public static BufferInfo.Snapshot snapshot(Buffer buffer) {
        final long now = SystemClock.elapsedRealtime();
        int expired = 0;
        final int length = buffer.length();
        for (int i = 0; i < length; i++) {
            if (buffer.isExpired(i, now)) expired++;
        }
        return new BufferInfo.Snapshot(1, 0, length, expired);
    }
}
