package unnamed;

/** The shared body of a description adapter's sub text: it has none. */
public final class DescriptionAdapterDefaults {
    private DescriptionAdapterDefaults() {
    }

    public static CharSequence getSubText(PlayerNotifications.DescriptionAdapter adapter, PlayerHandle player) {
        return null;
    }
}
