package unnamed;

/**
 * Looks up the definition of a tag that must be known.
 */
public final class TagIds {
    private TagIds() {
    }

    /** The definition, or NullPointerException with message when the tag is not known. */
    public static TagDefinition resolve(TagDefinition definition, String message) {
        if (definition == null) {
            throw new NullPointerException(message);
        }
        return definition;
    }
}
