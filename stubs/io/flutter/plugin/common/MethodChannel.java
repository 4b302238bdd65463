// Stand-in for the Flutter host (io.flutter, not served): a named channel of method calls over a
// BinaryMessenger.
package io.flutter.plugin.common;

public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** As the Flutter host does, a handler's RuntimeException is answered as an error. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (call, result) -> {
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }

    /** Sends a call whose answer nobody waits for. */
    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, new Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback);
    }
}
