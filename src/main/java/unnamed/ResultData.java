package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Two ints and a bundle, parcelled as fields 1 to 3 in the order {@link ResultCreator} reads. */
public final class ResultData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultData> CREATOR = new ResultCreator();
    public final int uri;
    public final int action;
    public final Bundle bundle;

    public ResultData(int uri, int action, Bundle bundle) {
        this.uri = uri;
        this.action = action;
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.uri);
        SafeParcelWriter.writeInt(parcel, 2, this.action);
        SafeParcelWriter.writeBundle(parcel, 3, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
