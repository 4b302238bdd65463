package unnamed;

/** A metadata entry identified by a key (an ID3 frame by its frame id). */
public abstract class KeyedBase implements MetadataBundle.Entry {
    public final String key;

    public KeyedBase(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
