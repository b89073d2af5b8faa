// Stand-in for Flutter's BinaryMessenger: a plain stand-in for the host engine. There is no codec
// and no byte transport: it keeps one method-call handler per channel name, which MethodChannel sets
// and the Dart side (com.idlefish.flutterboost.DartStandIn) looks up to invoke a method.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    /** Sets the handler of a channel; null removes it. A later handler replaces an earlier one. */
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** The handler set on a channel, or null when none is. */
    public synchronized MethodChannel.MethodCallHandler methodCallHandler(String channel) {
        return handlers.get(channel);
    }
}
