package unnamed;

/** Identifies the player a segment is loaded for. */
public final class PlaylistUrls {
    public final String name;

    public PlaylistUrls(String name) {
        this.name = name;
    }
}
