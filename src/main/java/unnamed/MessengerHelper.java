/*
 * Thin wrappers over a Flutter BinaryMessenger. Only setMessageHandler without a task queue and
 * createBackgroundTaskQueue reach the messenger, while the other three methods always throw
 * UnsupportedOperationException.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import io.flutter.plugin.common.BinaryMessenger;

public final class MessengerHelper {

    /**
     * A non-null taskQueue throws before anything is registered, so a handler is set only on the
     * plain two-argument path.
     */
    public static void setMessageHandler(BinaryMessenger messenger, String channel, BinaryMessenger.BinaryMessageHandler handler, BinaryMessenger.TaskQueue taskQueue) {
        if (taskQueue != null) {
            throw new UnsupportedOperationException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}v"));
        } else {
            messenger.setMessageHandler(channel, handler);
        }
    }

    public static void enableBinaryMessages(BinaryMessenger messenger) {
        throw new UnsupportedOperationException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}s"));
    }

    public static void disableBinaryMessages(BinaryMessenger messenger) {
        throw new UnsupportedOperationException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}p"));
    }

    /**
     * Asks the messenger for a background queue built from default TaskQueueOptions.
     */
    public static BinaryMessenger.TaskQueue createBackgroundTaskQueue(BinaryMessenger messenger) {
        return messenger.makeBackgroundTaskQueue(new BinaryMessenger.TaskQueueOptions());
    }

    public static BinaryMessenger.TaskQueue makeTaskQueue(BinaryMessenger messenger, BinaryMessenger.TaskQueueOptions taskQueueOptions) {
        throw new UnsupportedOperationException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}q"));
    }

}
