package unnamed;

import io.flutter.view.TextureRegistry;

/**
 * Both methods discard their arguments, so listeners passed here are never registered or called.
 */
public final class SurfaceTextureListeners {
    /**
     * Accepts a frame consumed listener for the SurfaceTextureEntry; does nothing.
     *
     * @param entry                The SurfaceTextureEntry
     * @param frameConsumedListener The On FrameConsumed listener
     */
    public static void addFrameConsumedListener(

            TextureRegistry.SurfaceTextureEntry entry,

            TextureRegistry.OnFrameConsumedListener frameConsumedListener) {
    }

    /**
     * Accepts a trim memory listener for the SurfaceTextureEntry; does nothing.
     *
     * @param entry           The SurfaceTextureEntry
     * @param trimMemListener The On TrimMemory listener
     */
    public static void addTrimMemoryListener(

            TextureRegistry.SurfaceTextureEntry entry,

            TextureRegistry.OnTrimMemoryListener trimMemListener) {
    }


}
