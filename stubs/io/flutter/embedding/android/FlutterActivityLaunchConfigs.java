// Stand-in for Flutter's FlutterActivityLaunchConfigs: a plain stand-in for the host engine. Only the
// background mode a Flutter container is launched with.
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {
    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
