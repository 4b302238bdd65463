package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A multivariant playlist: the variant streams of one presentation and the alternative
 * renditions (video, audio, subtitles, closed captions) they can be played with.
 */
public class PlaylistBase {
    public final String baseUri;
    public final List<String> tags;
    public final List<Entry> variants;
    public final List<Track> videos;
    public final List<Track> audios;
    public final List<Track> subtitles;
    public final List<Track> closedCaptions;
    public final Credentials muxedAudioFormat;
    public final List<Credentials> muxedCaptionFormats;
    public final boolean hasIndependentSegments;
    public final Map<String, String> variableDefinitions;
    public final List<CueMetadata> sessionKeyDrmInitData;

    public PlaylistBase(String baseUri, List<String> tags, List<Entry> variants, List<Track> videos, List<Track> audios,
            List<Track> subtitles, List<Track> closedCaptions, Credentials muxedAudioFormat,
            List<Credentials> muxedCaptionFormats, boolean hasIndependentSegments,
            Map<String, String> variableDefinitions, List<CueMetadata> sessionKeyDrmInitData) {
        this.baseUri = baseUri;
        this.tags = Collections.unmodifiableList(tags);
        this.variants = Collections.unmodifiableList(variants);
        this.videos = Collections.unmodifiableList(videos);
        this.audios = Collections.unmodifiableList(audios);
        this.subtitles = Collections.unmodifiableList(subtitles);
        this.closedCaptions = Collections.unmodifiableList(closedCaptions);
        this.muxedAudioFormat = muxedAudioFormat;
        this.muxedCaptionFormats = muxedCaptionFormats == null ? null : Collections.unmodifiableList(muxedCaptionFormats);
        this.hasIndependentSegments = hasIndependentSegments;
        this.variableDefinitions = Collections.unmodifiableMap(variableDefinitions);
        this.sessionKeyDrmInitData = Collections.unmodifiableList(sessionKeyDrmInitData);
    }

    /** A variant stream: its media playlist URL and format. */
    public static final class Entry {
        public final Uri url;
        public final Credentials format;

        public Entry(Uri url, Credentials format) {
            this.url = url;
            this.format = format;
        }
    }

    /** An alternative rendition: its media playlist URL (null when muxed), format, group and name. */
    public static final class Track {
        public final Uri url;
        public final Credentials format;
        public final String groupId;
        public final String name;

        public Track(Uri url, Credentials format, String groupId, String name) {
            this.url = url;
            this.format = format;
            this.groupId = groupId;
            this.name = name;
        }
    }
}
