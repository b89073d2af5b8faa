// Stand-in for Flutter's MethodChannel: a plain stand-in for the host engine. The native side sets a
// handler on a named channel of the engine's binary messenger; the Dart side
// (com.idlefish.flutterboost.DartStandIn.invokeMethod) calls it on the calling thread.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The reply to one method call; exactly one of these is meant to be called, once. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
