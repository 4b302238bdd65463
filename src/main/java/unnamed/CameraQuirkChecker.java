package unnamed;

import androidx.camera.core.ImageProxy;

/**
 * Performs checks for quirks.
 */
public class CameraQuirkChecker {

    /**
     * Returns true if no {@link PlayProvider} quirk is registered or it enables the option.
     */
    public boolean hasLegacyQuirk() {
        PlayProvider provider;
        // A missing provider counts as passing.
        return (provider = QuirkRegistry.get(PlayProvider.class)) == null || provider.isEnabled(QuirkOptions.OPTION);
    }

    /**
     * Returns true if the quirk check of {@link #hasLegacyQuirk()} passes and the
     * image has format 256.
     */
    public boolean isJpegCompatible(ImageProxy image) {
        PlayProvider provider;
        // The quirk condition is evaluated first, so P0 is called only when it holds.
        return ((provider = QuirkRegistry.get(PlayProvider.class)) == null || provider.isEnabled(QuirkOptions.OPTION)) && image.getFormat() == 256;
    }
}
