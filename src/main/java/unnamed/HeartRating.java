package unnamed;

import android.os.Bundle;

/** A rating of type 0: unrated, or rated with isHeart true or false. */
public final class HeartRating extends PolymorphicBundle {
    public static final Bundleable.Creator<HeartRating> CREATOR = bundle -> fromBundle(bundle);

    public final boolean rated;
    public final boolean isHeart;

    public HeartRating() {
        this.rated = false;
        this.isHeart = false;
    }

    public HeartRating(boolean isHeart) {
        this.rated = true;
        this.isHeart = isHeart;
    }

    public static HeartRating fromBundle(Bundle bundle) {
        Assertions.checkArgument(bundle.getInt(intToKey(0), -1) == 0);
        boolean rated = bundle.getBoolean(intToKey(1), false);
        return rated ? new HeartRating(bundle.getBoolean(intToKey(2), false)) : new HeartRating();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HeartRating)) {
            return false;
        }
        HeartRating other = (HeartRating) obj;
        return rated == other.rated && isHeart == other.isHeart;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(rated, isHeart);
    }
}
