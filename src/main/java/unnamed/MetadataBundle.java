package unnamed;

import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/** Timed metadata: a list of entries of different kinds. */
public final class MetadataBundle {
    public final List<Entry> entries;

    public MetadataBundle(Entry... entries) {
        this.entries = Arrays.asList(entries);
    }

    public int length() {
        return entries.size();
    }

    public Entry get(int index) {
        return entries.get(index);
    }

    /** One metadata entry. */
    public interface Entry extends Parcelable {
    }
}
