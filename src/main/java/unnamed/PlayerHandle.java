package unnamed;

/** What a player's notification reads from it: the current media's details. */
public interface PlayerHandle {
    MediaInfo getMetadata();
}
