package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class RevokeInfo extends AbstractSafeParcelable implements Task2 {
   public static final Parcelable.Creator<RevokeInfo> CREATOR = new RevokeInfoCreator();
   public final List<String> names;
   public final String token;

   @Override
   public final Status getStatus() {
      // The status depends only on whether a token is present, never on the names.
      return this.token != null ? Status.g : Status.k;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // Fields are identified by numbers 1 and 2, so reading the parcel depends on these numbers
      // staying the same.
      int beginObjectHeader = ParcelWriter.beginObjectHeader(out);
      ParcelWriter.writeStringList(out, 1, this.names, false);
      ParcelWriter.writeString(out, 2, this.token, false);
      ParcelWriter.finishObjectHeader(out, beginObjectHeader);
   }

   public RevokeInfo(List<String> permissions, String token) {
      this.names = permissions;
      this.token = token;
   }
}
