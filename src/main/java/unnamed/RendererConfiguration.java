package unnamed;

/** How a renderer is set up by the player: whether audio may be offloaded to the hardware. */
public final class RendererConfiguration {
    public static final RendererConfiguration DEFAULT = new RendererConfiguration(false);

    public final boolean offloadEnabled;

    public RendererConfiguration(boolean offloadEnabled) {
        this.offloadEnabled = offloadEnabled;
    }
}
