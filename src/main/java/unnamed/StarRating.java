package unnamed;

import android.os.Bundle;

/** A rating of type 2: a number of stars out of maxStars, or unrated (-1). */
public final class StarRating extends PolymorphicBundle {
    public static final Bundleable.Creator<StarRating> CREATOR = bundle -> fromBundle(bundle);

    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars) {
        Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
        this.maxStars = maxStars;
        this.starRating = -1.0f;
    }

    public StarRating(int maxStars, float starRating) {
        Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
        Assertions.checkArgument(starRating >= 0 && starRating <= maxStars, "starRating is out of range [0, maxStars]");
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    public static StarRating fromBundle(Bundle bundle) {
        Assertions.checkArgument(bundle.getInt(intToKey(0), -1) == 2);
        int maxStars = bundle.getInt(intToKey(1), 5);
        float starRating = bundle.getFloat(intToKey(2), -1.0f);
        return starRating == -1.0f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StarRating)) {
            return false;
        }
        StarRating other = (StarRating) obj;
        return maxStars == other.maxStars && starRating == other.starRating;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(maxStars, starRating);
    }
}
