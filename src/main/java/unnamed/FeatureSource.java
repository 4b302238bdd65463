package unnamed;

/** Something named that carries extra bytes. */
public interface FeatureSource {
    String getName();

    byte[] getExtras();
}
