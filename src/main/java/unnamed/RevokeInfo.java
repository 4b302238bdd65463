/*
 * Parcelable result that carries a list of names and a token, written in safe-parcel format with
 * the list as field 1 and the token as field 2. Its status is success when the token is non-null
 * and canceled otherwise.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class RevokeInfo extends AbstractSafeParcelable implements Result {
   public static final Parcelable.Creator<RevokeInfo> CREATOR = new RevokeInfoCreator();
   public final List<String> names;
   public final String token;

   @Override
   public final Status getStatus() {
      // Only a null token marks the result as canceled; the names list is not consulted.
      return this.token != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // beginObjectHeader returns the start position that finishObjectHeader uses to fill in the
      // object's size, so every field write must sit between the two calls; the reading side must
      // use the same field ids.
      int beginObjectHeader = SafeParcelWriter.beginObjectHeader(out);
      SafeParcelWriter.writeStringList(out, 1, this.names, false);
      SafeParcelWriter.writeString(out, 2, this.token, false);
      SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
   }

   public RevokeInfo(List<String> permissions, String token) {
      this.names = permissions;
      this.token = token;
   }
}
