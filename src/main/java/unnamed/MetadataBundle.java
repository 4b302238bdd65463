package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Timed metadata: a list of entries of different kinds. */
public final class MetadataBundle {
    public final List<Entry> entries;

    public MetadataBundle(Entry... entries) {
        this.entries = Arrays.asList(entries);
    }

    public MetadataBundle(List<? extends Entry> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public int length() {
        return entries.size();
    }

    public Entry get(int index) {
        return entries.get(index);
    }

    /** One metadata entry; one that wraps metadata of another format gives its format and bytes. */
    public interface Entry extends ExtensionSource.Entry {
        default Credentials getWrappedMetadataFormat() {
            return ExtensionHelper.getMetadata(this);
        }

        default byte[] getWrappedMetadataBytes() {
            return ExtensionHelper.getPayload(this);
        }

        /** Puts what the entry knows about the media (title, artist ...) into the builder. */
        default void populateMediaMetadata(MediaInfo.Builder builder) {
            ExtensionHelper.attach(this, builder);
        }
    }
}
