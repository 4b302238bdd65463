// Stand-in for the Flutter host (io.flutter, not served): the textures the Dart UI draws from.
package io.flutter.view;

public interface TextureRegistry {

    interface SurfaceTextureEntry {
    }

    interface OnFrameConsumedListener {
    }

    interface OnTrimMemoryListener {
    }
}
