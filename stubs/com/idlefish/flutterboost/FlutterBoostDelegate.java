// Stand-in for FlutterBoost's delegate: part of the plain stand-in for the host engine and its Dart
// side. The app implements it; the Dart side (DartStandIn) calls it when it pushes a page.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    /** Dart pushed a page that the native side is to open. */
    void pushNativeRoute(FlutterBoostRouteOptions options);

    /** Dart pushed a Flutter page, which the native side opens in a Flutter container activity. */
    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
