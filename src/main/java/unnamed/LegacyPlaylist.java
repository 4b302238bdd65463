/*
 * A deprecated playlist type with nothing of its own. Its one constructor forwards all twelve
 * arguments to PlaylistBase unchanged and in the same order.
 */
package unnamed;

import java.util.List;
import java.util.Map;

@Deprecated
public final class LegacyPlaylist extends PlaylistBase {
    @Deprecated
    public LegacyPlaylist(String name, List<String> category, List<Entry> tracks, List<Track> stations, List<Track> queue, List<Track> topStations, List<Track> relatedStations, Credentials sender, List<Credentials> otherCredentials, boolean isPlaylist, Map<String, String> tags, List<CueMetadata> rawLinks) {
        super(name, category, tracks, stations, queue, topStations, relatedStations, sender, otherCredentials, isPlaylist, tags, rawLinks);
    }
}
