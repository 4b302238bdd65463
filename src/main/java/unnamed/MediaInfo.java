package unnamed;

/** What is known about a piece of media: titles, description and artwork. */
public final class MediaInfo {
    public CharSequence title;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public byte[] artworkData;

    /** Collects the details as metadata entries give them. */
    public static final class Builder implements ExtensionTarget.Entry {
    }
}
