package unnamed;

/**
 * A unit that can add an amount to a temporal and measure the amount between two temporals.
 */

public interface DateUnit {

    boolean isDateBased();

    <R extends Temporal> R addTo(R temporal, long amountToAdd);

    /**
     * Argument names mark the first temporal inclusive and the second exclusive.
     */
    long between(Temporal temporal1Inclusive, Temporal temporal2Exclusive);
}
