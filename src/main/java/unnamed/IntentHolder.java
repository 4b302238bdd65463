/*
 * Wraps a single Intent so it can travel in a Parcel in the safe-parcel format, with
 * IntentHolderCreator as its CREATOR.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IntentHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentHolder> CREATOR = new IntentHolderCreator();

    public Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // The intent is written as field id 1 between the header calls; because the last argument
        // is false, a null intent is left out rather than written as null.
        SafeParcelWriter.writeParcelable(dest, 1, this.intent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public Intent getIntent() {
        return intent;
    }
}
