// Stand-in for the GeneratedPluginRegistrant that the Flutter tool writes into an app: part of the
// plain stand-in for the host engine. There are no Flutter plugins here, so it registers nothing.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
