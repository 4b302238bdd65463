// Stand-in for the Flutter host (io.flutter, not served): installs parts of the app that the store
// delivers later. No store is reached here.
package io.flutter.embedding.engine.deferredcomponents;

public class PlayStoreDeferredComponentManager {
}
