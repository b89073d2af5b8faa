// The Dart side of the plain stand-in for the host engine (Flutter + FlutterBoost). There is no Dart
// here: a caller acting as Dart (a test, or the app's start command) uses this class to do what the
// Flutter UI would do: push pages, send events to native listeners, invoke methods on method
// channels, and read the events the native side sent to Flutter. Everything runs on the calling
// thread; nothing is answered unless the app's own code answers it.
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class DartStandIn {
    private static final AtomicInteger pageCount = new AtomicInteger();

    private DartStandIn() {
    }

    /** Pushes a native page: the app's delegate gets pushNativeRoute with these options. */
    public static FlutterBoostRouteOptions pushNativeRoute(String pageName, Map<String, Object> arguments, int requestCode) {
        FlutterBoostRouteOptions options = options(pageName, arguments, requestCode);
        delegate().pushNativeRoute(options);
        return options;
    }

    /** Pushes a Flutter page: the app's delegate gets pushFlutterRoute with these options. */
    public static FlutterBoostRouteOptions pushFlutterRoute(String pageName, Map<String, Object> arguments, int requestCode) {
        FlutterBoostRouteOptions options = options(pageName, arguments, requestCode);
        delegate().pushFlutterRoute(options);
        return options;
    }

    /** Sends an event to every native listener added under this key, in the order they were added. */
    public static void sendEventToNative(String key, Map<String, Object> args) {
        for (FlutterBoost.EventListener listener : FlutterBoost.instance().listeners(key)) {
            listener.onEvent(key, args == null ? new HashMap<String, Object>() : new HashMap<>(args));
        }
    }

    /**
     * Invokes a method on a named channel of the shared engine. The returned reply holds whatever the
     * native handler answered (possibly later, from another thread); with no handler on the channel
     * it is notImplemented. Exceptions thrown by the handler reach the caller.
     */
    public static Reply invokeMethod(String channel, String method, Object arguments) {
        FlutterEngine engine = FlutterBoost.instance().engine();
        if (engine == null) {
            throw new IllegalStateException("FlutterBoost.setup has not run");
        }
        MethodChannel.MethodCallHandler handler =
                engine.getDartExecutor().getBinaryMessenger().methodCallHandler(channel);
        Reply reply = new Reply();
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** The events that the native side sent to Flutter under this key, oldest first (a copy). */
    public static List<Map<String, Object>> eventsSentToFlutter(String key) {
        FlutterBoost boost = FlutterBoost.instance();
        synchronized (boost) {
            List<Map<String, Object>> forKey = boost.eventsToFlutter.get(key);
            return forKey == null
                    ? Collections.<Map<String, Object>>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(forKey));
        }
    }

    private static FlutterBoostDelegate delegate() {
        FlutterBoostDelegate delegate = FlutterBoost.instance().delegate();
        if (delegate == null) {
            throw new IllegalStateException("FlutterBoost.setup has not run");
        }
        return delegate;
    }

    private static FlutterBoostRouteOptions options(String pageName, Map<String, Object> arguments, int requestCode) {
        return new FlutterBoostRouteOptions.Builder()
                .pageName(pageName)
                .arguments(arguments == null ? new HashMap<String, Object>() : new HashMap<>(arguments))
                .requestCode(requestCode)
                .uniqueId(pageName + "_" + pageCount.incrementAndGet())
                .build();
    }

    /** What a native method handler answered: a result, an error, notImplemented, or nothing yet. */
    public static final class Reply implements MethodChannel.Result {
        private boolean answered;
        private Object result;
        private String error;

        @Override
        public synchronized void success(Object result) {
            answer();
            this.result = result;
        }

        @Override
        public synchronized void error(String errorCode, String errorMessage, Object errorDetails) {
            answer();
            error = errorCode + ": " + errorMessage;
        }

        @Override
        public synchronized void notImplemented() {
            answer();
            error = "notImplemented";
        }

        public synchronized boolean isAnswered() {
            return answered;
        }

        public synchronized Object result() {
            return result;
        }

        /** The error code and message, "notImplemented", or null after a success. */
        public synchronized String error() {
            return error;
        }

        private void answer() {
            if (answered) {
                throw new IllegalStateException("Reply already submitted");
            }
            answered = true;
        }
    }
}
