/*
 * Immutable parcelable value holding a scale, a width and height, an enabled flag and a
 * StampStyle. writeToParcel stores them with SafeParcelWriter field ids 2 to 6, and CREATOR reads
 * them back through ParcelCreator. Builder copies an existing request so that scale or enabled can
 * be changed, and build returns a new instance while the original stays unchanged.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.StampStyle;

public final class WeightedRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<WeightedRequest> CREATOR = new ParcelCreator();
    public final float scale;
    public final int width;

    public final int height;

    public final boolean enabled;

    public final StampStyle source;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader fills in the total size once all fields are written, so it must stay
        // the last call.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeFloat(parcel, 2, this.scale);
        SafeParcelWriter.writeInt(parcel, 3, this.width);
        SafeParcelWriter.writeInt(parcel, 4, this.height);
        // Goes through the getters, so any subclass override would be what gets written.
        SafeParcelWriter.writeBoolean(parcel, 5, isEnabled());
        // With writeNull false, a null source is left out of the parcel rather than written as an
        // empty field.
        SafeParcelWriter.writeParcelable(parcel, 6, getSource(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public WeightedRequest(float scale, int width, int height, boolean enabled, StampStyle requestSource) {
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.source = requestSource;
    }

    public StampStyle getSource() {
        return this.source;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public final float getScale() {
        return this.scale;
    }

    public final Pair getSize() {
        // Width and height are boxed into a Pair of Integers, which the Builder unboxes again.
        return new Pair(Integer.valueOf(this.width), Integer.valueOf(this.height));
    }

    public static final class Builder {
        public float scale;
        public int width;
        public int height;
        public boolean enabled;
        public StampStyle source;


        /**
         * Copies every field of request, so calling build without any setters gives a new request
         * with the same values.
         */
        public Builder(WeightedRequest request) {
            this.scale = request.getScale();
            Pair size = request.getSize();
            this.width = ((Integer) size.first).intValue();
            this.height = ((Integer) size.second).intValue();
            this.enabled = request.isEnabled();
            this.source = request.getSource();
        }

        public WeightedRequest build() {
            return new WeightedRequest(this.scale, this.width, this.height, this.enabled, this.source);
        }

        /**
         * Returns this so that setter calls can be chained before build.
         */
        public final Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }
    }
}
