/*
 * Starts a thread that parks on its own monitor at the lowest priority and returns only when
 * interrupted.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

/** Lowest-priority thread that waits until it is interrupted. */

public final class BackgroundWaitThread extends Thread {
    public BackgroundWaitThread(ThreadGroup group, String name) {
        super(group, StringDecrypter.decrypt("}~{y{"));
    }
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                // The loop goes back to waiting after any notify or spurious wakeup, so only an
                // interrupt ends run.
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
