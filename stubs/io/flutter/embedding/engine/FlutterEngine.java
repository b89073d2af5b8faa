// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine): a plain stand-in
// for the host engine, not the real one. It renders nothing and runs no Dart; it only carries the
// DartExecutor whose binary messenger holds the method-channel handlers. The Dart side is played by
// com.idlefish.flutterboost.DartStandIn.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
