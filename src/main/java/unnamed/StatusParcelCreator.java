package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Status from a parcel of tagged fields; the order in which the fields appear does not
 * matter.
 */
public final class StatusParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int statusCode = 0;
      int versionCode = 0;
      String message = null;
      PendingIntent pendingIntent = null;
      ConnectionResult connectionStatus = null;

      // Fields absent from the parcel keep their defaults, 0 or null; unknown ids are skipped so
      // extra fields still parse.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            statusCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            message = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            break;
         case 4:
            connectionStatus = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            break;
         case 1000:
            versionCode = SafeParcelReader.readInt(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Fails unless reading stopped exactly at the object end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // The version is read but not kept; a connection result brings its own resolution.
      return connectionStatus != null ? new Status(connectionStatus, message, statusCode) : new Status(statusCode, message, pendingIntent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Status[size];
   }
}
