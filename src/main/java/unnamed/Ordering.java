package unnamed;

import java.util.Comparator;

/** A comparator that can be chained with functions (see {@link FunctionOrdering}). */
public abstract class Ordering<T> implements Comparator<T> {
    public <F> Ordering<F> onResultOf(ValueFunction<F, ? extends T> function) {
        return new FunctionOrdering<>(function, this);
    }
}
