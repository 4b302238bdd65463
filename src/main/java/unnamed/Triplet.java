/*
 * Holds two Ranges and a Gs1FinderPattern, any of which may be null, and compares by value across
 * all three fields. hashCode combines the null-safe hashes of the same three fields that equals
 * checks, so equal triplets hash alike. toString prints the pattern by its code.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Objects;

public final class Triplet {
    public final Range first;
    public final Range second;
    public final Gs1FinderPattern third;

    public Triplet(Range first, Range second, Gs1FinderPattern third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Gs1FinderPattern getThird() {
        return third;
    }

    public Range getFirst() {
        return this.first;
    }

    public Range getSecond() {
        return this.second;
    }

    public boolean hasNoSecond() {
        return this.second == null;
    }

    public int hashCode() {
        // XOR ignores field order, so swapping first and second yields the same hash; that is
        // allowed, because equals still compares the fields position by position.
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.third);
    }

    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof Triplet)) {
            return false;
        } else {
            Triplet that = (Triplet)o;
            return Objects.equals(this.first, that.first) && Objects.equals(this.second, that.second) && Objects.equals(this.third, that.third);
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder().append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}stu|")).append(this.first).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xwy\u007f")).append(this.second).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzr{"));
        // A null third is printed as fixed text instead of calling getCode on it.
        Object thirdValue = this.third == null ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzp~") : this.third.getCode();
        return builder.append(thirdValue).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tzr")).toString();
    }

}
