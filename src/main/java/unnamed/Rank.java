/*
 * Every Rank compares equal to any other, since compareTo always returns zero.
 */
package unnamed;

public final class Rank implements Comparable<Rank> {
    @Override
    public int compareTo(Rank other) {
        return 0;
    }
}
