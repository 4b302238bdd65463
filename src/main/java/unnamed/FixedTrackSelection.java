package unnamed;

/** A selection of one track of a group, which stays selected. */
public final class FixedTrackSelection extends BaseTrackSelection {
    public FixedTrackSelection(Element group, int track) {
        this(group, track, 0);
    }

    public FixedTrackSelection(Element group, int track, int reason) {
        super(group, new int[] {track}, reason);
    }

    @Override
    public int getSelectedIndex() {
        return 0;
    }
}
