package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class IndexedItem {
    public final ConnectionResult value;
    public final int index;

    /**
     * The value goes through LooperAwarePreconditions.requireNonNull before it is stored. The index is kept
     * as given, with no range check.
     */
    public IndexedItem(ConnectionResult value, int index) {
        LooperAwarePreconditions.requireNonNull(value);
        this.value = value;
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final ConnectionResult getValue() {
        return this.value;
    }
}
