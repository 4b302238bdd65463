package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * The event-stream side of a plugin, as EventChannelHandler drives it: the sink it streams to,
 * the source it is initialised with, and the dispatcher its listener is registered on.
 */
public abstract class EventPlugin {
    public EventChannel.EventSink eventSink;

    public Object source;

    public Dispatcher dispatcher;

    public Object listener;

    public abstract boolean isReady();

    public abstract void prepare();

    public abstract void start();

    /** Where the plugin's listener is registered while the stream is listened to. */
    public interface Dispatcher {
        void unregister(Object listener);
    }
}
