package unnamed;

/** A component named in the app's meta-data that MetadataComponentLoader instantiates. */
public interface MetadataComponent {
}
