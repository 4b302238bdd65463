package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new IntentHolderCreator();

    public Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The start position from beginHeader must be passed to finishHeader to close the header
        // around what was written.
        int start = ParcelWriter.beginHeader(dest);
        // Written as field 1; the creator must read it under the same id.
        ParcelWriter.writeParcelable(dest, 1, this.intent, flags, false);
        ParcelWriter.finishHeader(dest, start);
    }

    public Intent getIntent() {
        return intent;
    }
}
