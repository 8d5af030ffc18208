// Stand-in for Flutter's engine (the host, not available here): it runs no Dart, it only holds
// the messenger that the app's channels and the Flutter side share.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
