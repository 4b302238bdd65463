package unnamed;

import android.os.Bundle;

/** A rating of type 3: unrated, or rated with isThumbsUp true or false. */
public final class ThumbRating extends PolymorphicBundle {
    public static final Bundleable.Creator<ThumbRating> CREATOR = bundle -> fromBundle(bundle);

    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating() {
        this.rated = false;
        this.isThumbsUp = false;
    }

    public ThumbRating(boolean isThumbsUp) {
        this.rated = true;
        this.isThumbsUp = isThumbsUp;
    }

    public static ThumbRating fromBundle(Bundle bundle) {
        Assertions.checkArgument(bundle.getInt(intToKey(0), -1) == 3);
        boolean rated = bundle.getBoolean(intToKey(1), false);
        return rated ? new ThumbRating(bundle.getBoolean(intToKey(2), false)) : new ThumbRating();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ThumbRating)) {
            return false;
        }
        ThumbRating other = (ThumbRating) obj;
        return rated == other.rated && isThumbsUp == other.isThumbsUp;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(rated, isThumbsUp);
    }
}
