// Stand-in for the Flutter host (io.flutter, not served): carries channel messages between the
// host and Dart. Messages travel as MethodCall objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    interface BinaryMessageHandler {
        void onMessage(MethodCall call, MethodChannel.Result reply);
    }

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** Where a handler's messages are run; here every message runs as it is sent. */
    interface TaskQueue {
    }

    class TaskQueueOptions {
    }

    default TaskQueue makeBackgroundTaskQueue(TaskQueueOptions options) {
        return new TaskQueue() {
        };
    }
}
