// Stand-in for Flutter's MethodCall: a plain stand-in for the host engine. A method name and its
// arguments as the Dart side (com.idlefish.flutterboost.DartStandIn) passed them; nothing is encoded.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
