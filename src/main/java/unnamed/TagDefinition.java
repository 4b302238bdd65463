package unnamed;

/**
 * An Exif tag: its name (the key its value is stored under) and its number in the file.
 */
public final class TagDefinition {
    public final String key;
    public final int id;

    public TagDefinition(String key, int id) {
        this.key = key;
        this.id = id;
    }
}
