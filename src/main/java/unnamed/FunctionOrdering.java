/*
 * Orders values of type F by mapping each one through function and comparing the mapped results
 * with ordering. Both are checked for null at construction, and equality, hashing and toString all
 * depend on that pair.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.Serializable;

public final class FunctionOrdering<F, T> extends Ordering<F> implements Serializable {

    public final ValueFunction<F, ? extends T> function;
    public final Ordering<T> ordering;

    public FunctionOrdering(ValueFunction<F, ? extends T> function, Ordering<T> ordering) {
        this.function = CollectionPreconditions.checkNotNull(function);
        this.ordering = CollectionPreconditions.checkNotNull(ordering);
    }

    @Override
    public int compare(F left, F right) {
        // function is applied to both arguments on every comparison, so a costly function runs
        // twice per compare.
        return this.ordering.compare(this.function.apply(left), this.function.apply(right));
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof FunctionOrdering) {
            FunctionOrdering<?, ?> that = (FunctionOrdering) object;
            // Equal only to another FunctionOrdering whose function and ordering are both equal,
            // which matches hashCode combining the same two values.
            return this.function.equals(that.function) ? this.ordering.equals(that.ordering) : false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(this.function, this.ordering);
    }

    @Override
    public String toString() {
        String oString = String.valueOf(this.ordering);
        String fString = String.valueOf(this.function);
        // The capacity is only a sizing hint, and the builder grows if the appended text turns out
        // longer.
        return new StringBuilder(((oString.length() + 13) + fString.length()))
                .append(oString).append(StringDecrypter.decrypt("~~r{~")).append(fString)
                .append(StringDecrypter.decrypt("}xs~")).toString();
    }

}
