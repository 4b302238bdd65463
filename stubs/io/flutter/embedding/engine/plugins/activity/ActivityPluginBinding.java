// Stand-in for the Flutter host (io.flutter, not served): ties a plugin to the activity that shows
// the Dart UI.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityPluginBinding {
}
