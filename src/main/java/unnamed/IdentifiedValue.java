/*
 * Holds an integer code paired with a label as a parcelable metadata entry. The label is written
 * before the code, and CREATOR reads them back in that order. The media-metadata methods hand off
 * to ExtensionHelper.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.StringDecrypter;

public final class IdentifiedValue implements MetadataBundle.Entry {

  public final int code;
  public final String label;

  public IdentifiedValue(int code, String label) {
    this.code = code;
    this.label = label;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(label);
    dest.writeInt(code);
  }

  @Override
  public void populateMediaMetadata(MediaInfo.Builder builder) {
    ExtensionHelper.attach(this, builder);
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return ExtensionHelper.getPayload(this);
  }

  @Override
  public Credentials getWrappedMetadataFormat() {
    return ExtensionHelper.getMetadata(this);
  }

  public static final Parcelable.Creator<IdentifiedValue> CREATOR =
      new Parcelable.Creator<IdentifiedValue>() {
        @Override
        public IdentifiedValue createFromParcel(Parcel in) {
          // Reading mirrors writeToParcel, label first and then code, even though the constructor
          // takes code first. The label read back passes through Checks.castNonNull.
          String label = Checks.castNonNull(in.readString());
          int code = in.readInt();
          return new IdentifiedValue(code, label);
        }

        @Override
        public IdentifiedValue[] newArray(int size) {
          return new IdentifiedValue[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    int code = this.code;
    String label = this.label;
    // Sizes the builder from the label length plus a fixed 33. String.valueOf lets a null label
    // count as its four-character text instead of throwing.
    int capacity = String.valueOf(label).length() + 33;
    return new StringBuilder(capacity).append(StringDecrypter.decrypt("~yuu~")).append(code)
        .append(StringDecrypter.decrypt("~yuu}")).append(label)
        .append(StringDecrypter.decrypt("}xs~")).toString();
  }
}
