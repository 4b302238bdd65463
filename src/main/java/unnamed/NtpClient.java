/*
 * Keeps a process-wide clock offset taken from one SNTP exchange with the configured server.
 * startSync runs SyncLoadable on a Loader unless a sync has already succeeded. load holds syncLock
 * for the whole query so only one query runs at a time, and takes stateLock only for the brief
 * reads and writes of synced and lastSyncTime. SyncLoadCallback reports the outcome to the
 * optional listener and never retries. Adding getOffset to SystemClock.elapsedRealtime gives an
 * estimated Unix time in milliseconds.
 */
package unnamed;

import android.os.SystemClock;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.ConcurrentModificationException;

public final class NtpClient {
    /**
     * This holds the server's Unix time minus elapsedRealtime at the moment of the response, in
     * milliseconds, and means something only while synced is true.
     */
    public static long lastSyncTime;
    public static String ntpServer = "time.android.com";
    /**
     * Guards synced, lastSyncTime and ntpServer, and is held only briefly.
     */
    public static final Object stateLock = new Object();
    public static boolean synced;
    /**
     * Held across the whole network query in load, so concurrent syncs run one after another.
     */
    public static final Object syncLock = new Object();

    public interface SyncListener {
        void onError(IOException iOException);

        void onSuccess();
    }

    public static final class SyncLoadCallback implements Loader.LoadCallback<Loader.Loadable> {
        public final SyncListener listener;

        public SyncLoadCallback(SyncListener syncListener) {
            this.listener = syncListener;
        }

        @Override
        public void onLoadCanceled(Loader.Loadable loadable, long elapsedMs, long durationMs, boolean released) {
        }

        @Override
        public void onLoadCompleted(Loader.Loadable loadable, long elapsedMs, long durationMs) {
            SyncListener syncListener = this.listener;
            if (syncListener != null) {
                // A load that completes with no stored sync is reported as an error that wraps a
                // ConcurrentModificationException.
                if (!NtpClient.hasSynced()) {
                    this.listener.onError(new IOException(new ConcurrentModificationException()));
                } else {
                    syncListener.onSuccess();
                }
            }
        }

        @Override
        public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedMs, long durationMs, IOException iOException, int errorCount) {
            SyncListener syncListener = this.listener;
            if (syncListener != null) {
                syncListener.onError(iOException);
            }
            // Each failure is reported once and never retried.
            return Loader.DONT_RETRY;
        }
    }

    public static final class SyncLoadable implements Loader.Loadable {
        public SyncLoadable() {
        }

        @Override
        public void cancelLoad() {
        }

        @Override
        public void load() throws IOException {
            synchronized (NtpClient.getSyncLock()) {
                synchronized (NtpClient.getStateLock()) {
                    // A caller that waited on syncLock finds the result already stored and skips
                    // the query.
                    if (NtpClient.isSynced()) {
                        return;
                    }
                }
                // The query runs outside stateLock, so readers of the offset are not blocked
                // during the network exchange.
                long queryOffset = NtpClient.fetchOffset();
                synchronized (NtpClient.getStateLock()) {
                    NtpClient.setLastSyncTime(queryOffset);
                    NtpClient.setSynced(true);
                }
            }
        }
    }

    public static long getOffset() {
        synchronized (stateLock) {
            if (synced) {
                return lastSyncTime;
            }
            // While no sync has succeeded, the result is Long.MIN_VALUE + 1, and callers must
            // check for this value.
            return -9223372036854775807L;
        }
    }

    public static String getServer() {
        String server;
        synchronized (stateLock) {
            server = ntpServer;
        }
        return server;
    }

    public static boolean hasSynced() {
        boolean result;
        synchronized (stateLock) {
            result = synced;
        }
        return result;
    }

    public static void startSync(Loader loader, SyncListener syncListener) {
        // If a sync has already succeeded, any listener is told of success at once and no load
        // starts.
        if (hasSynced()) {
            if (syncListener != null) {
                syncListener.onSuccess();
                return;
            }
            return;
        }
        // When no loader is supplied, each call creates a new one.
        if (loader == null) {
            loader = new Loader(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yw}\u007f"));
        }
        loader.startLoading(new SyncLoadable(), new SyncLoadCallback(syncListener), 1);
    }

    public static Object getStateLock() {
        return stateLock;
    }

    public static Object getSyncLock() {
        return syncLock;
    }

    /**
     * Reads synced without locking, and load calls it only while holding stateLock.
     */
    public static boolean isSynced() {
        return synced;
    }

    // reads four bytes as an unsigned big-endian 32-bit value
    public static long readInt32(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];
        // Java bytes are signed, so each negative byte is mapped into 128..255; for example, -128
        // becomes (0) + 128 = 128, which keeps the 32-bit result unsigned.
        if ((b0 & 128) == 128) {
            b0 = (b0 & 127) + 128;
        }
        if ((b1 & 128) == 128) {
            b1 = (b1 & 127) + 128;
        }
        if ((b2 & 128) == 128) {
            b2 = (b2 & 127) + 128;
        }
        if ((b3 & 128) == 128) {
            b3 = (b3 & 127) + 128;
        }
        return (((long) b0) << 24) + (((long) b1) << 16) + (((long) b2) << 8) + ((long) b3);
    }

    // converts an NTP timestamp (seconds since 1900 plus fraction) to Unix milliseconds
    public static long readTimestamp(byte[] buffer, int offset) {
        long seconds = readInt32(buffer, offset);
        long fraction = readInt32(buffer, offset + 4);
        // An all-zero timestamp means unset and maps to 0 rather than to a moment in 1900.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        // 2208988800 is the number of seconds between the 1900 and 1970 epochs, and the fraction
        // counts units of 1/2^32 second, so a fraction of 2147483648 adds 500 ms.
        return ((seconds - 2208988800L) * 1000) + ((fraction * 1000) / 4294967296L);
    }

    public static long setLastSyncTime(long time) {
        lastSyncTime = time;
        return time;
    }

    public static boolean setSynced(boolean value) {
        synced = value;
        return value;
    }

    /**
     * Rejects a reply whose leap indicator is 3, whose mode is neither server (4) nor broadcast
     * (5), whose stratum is 0 or above 15, or whose transmit time is zero.
     */
    public static void validatePacket(byte leapIndicator, byte mode, int stratum, long transmitTime) throws IOException {
        if (leapIndicator == 3) {
            throw new IOException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yw}x"));
        } else if (mode != 4 && mode != 5) {
            throw new IOException(new StringBuilder(26).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yw}{")).append(mode).toString());
        } else if (stratum == 0 || stratum > 15) {
            throw new IOException(new StringBuilder(36).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yw}y")).append(stratum).toString());
        } else if (transmitTime == 0) {
            throw new IOException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yw}z"));
        }
    }

    public static void writeTimestamp(byte[] buffer, int offset, long time) {
        // A zero time writes eight zero bytes, which matches the zero case in readTimestamp.
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }
        long seconds = time / 1000;
        long ntpSeconds = seconds + 2208988800L;
        int pos1 = offset + 1;
        buffer[offset] = (byte) ((int) (ntpSeconds >> 24));
        int pos2 = pos1 + 1;
        buffer[pos1] = (byte) ((int) (ntpSeconds >> 16));
        int pos3 = pos2 + 1;
        buffer[pos2] = (byte) ((int) (ntpSeconds >> 8));
        buffer[pos3] = (byte) ((int) (ntpSeconds >> 0));
        // The millisecond remainder is scaled to a 2^32 fraction, so 250 ms gives 1073741824.
        long fraction = ((time - (seconds * 1000)) * 4294967296L) / 1000;
        int pos4 = pos3 + 1;
        buffer[pos4] = (byte) ((int) (fraction >> 24));
        int pos5 = pos4 + 1;
        buffer[pos5] = (byte) ((int) (fraction >> 16));
        buffer[pos5 + 1] = (byte) ((int) (fraction >> 8));
        // last byte of the fraction is filled with a random value
        buffer[pos5 + 2] = (byte) ((int) (Math.random() * 255.0));
    }

    public static long fetchOffset() throws IOException {
        InetAddress address = InetAddress.getByName(getServer());
        try (DatagramSocket datagramSocket = new DatagramSocket()) {
            // The receive call throws if no reply arrives within 10 seconds.
            datagramSocket.setSoTimeout(10000);
            byte[] packetData = new byte[48];
            // Port 123 is the NTP port, and the same 48-byte array is reused to hold the reply.
            DatagramPacket datagramPacket = new DatagramPacket(packetData, packetData.length, address, 123);
            // header byte: version 3, client mode
            packetData[0] = 27;
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            // The request time goes in the transmit field, and the server echoes it back as the
            // originate time that is read at offset 24.
            writeTimestamp(packetData, 40, requestTime);
            datagramSocket.send(datagramPacket);
            datagramSocket.receive(new DatagramPacket(packetData, packetData.length));
            long responseTicks = SystemClock.elapsedRealtime();
            // The response time is worked out from the monotonic clock, so wall-clock changes
            // during the exchange cannot skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);
            byte leapIndicator = (byte) ((packetData[0] >> 6) & 3);
            byte mode = (byte) (packetData[0] & 7);
            int stratum = packetData[1] & 255;
            long originateTime = readTimestamp(packetData, 24);
            long receiveTime = readTimestamp(packetData, 32);
            long transmitTime = readTimestamp(packetData, 40);
            validatePacket(leapIndicator, mode, stratum, transmitTime);
            // Averages the two one-way offsets; for example, originate 1000, receive 1500,
            // transmit 1510 and response 1020 give (500 + 490) / 2 + 1020 = 1515.
            long serverTime = (((receiveTime - originateTime) + (transmitTime - responseTime)) / 2) + responseTime;
            // Subtracting elapsedRealtime turns the estimate into an offset that stays valid as
            // the monotonic clock moves on.
            return serverTime - responseTicks;
        }
    }
}
