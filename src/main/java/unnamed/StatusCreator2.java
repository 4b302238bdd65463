package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Rebuilds a Status from a parcel of tagged fields; the order in which the fields appear does not
 * matter.
 */
public final class StatusCreator2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      int statusCode = 0;
      int versionCode = 0;
      String message = null;
      PendingIntent pendingIntent = null;
      ConnectionStatus connectionStatus = null;

      // Fields absent from the parcel keep their defaults, 0 or null; unknown ids are skipped so
      // extra fields still parse.
      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readHeader(parcel);
         switch(ParcelReader.getFieldId(header)) {
         case 1:
            statusCode = ParcelReader.readInt(parcel, header);
            break;
         case 2:
            message = ParcelReader.createString(parcel, header);
            break;
         case 3:
            pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            break;
         case 4:
            connectionStatus = ParcelReader.createParcelable(parcel, header, ConnectionStatus.CREATOR);
            break;
         case 1000:
            versionCode = ParcelReader.readInt(parcel, header);
            break;
         default:
            ParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Fails unless reading stopped exactly at the object end.
      ParcelReader.ensureAtEnd(parcel, end);
      return new Status(versionCode, statusCode, message, pendingIntent, connectionStatus);
   }

   @Override
   public final Object[] newArray(int size) {
      return new Status[size];
   }
}
