package unnamed;

/** Another name of {@link Bundleable}, whose Creator it shares. */
public interface BundleConvertible extends Bundleable {
}
