/*
 * An immutable pair of ints compared by value, with a hash that mixes both fields.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntPair) {
            IntPair other = (IntPair) obj;
            return ((this.first == other.first) && (this.second == other.second));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Swaps the two 16-bit halves of second and XORs in first; for (1, 2) that gives 131072 ^
        // 1 = 131073. Equal pairs always hash alike because only the compared fields are used.
        return (second << 16 | second >>> 16) ^ first;
    }

    @Override
    public String toString() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fw|") + first + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fp") + second + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~");
    }
}
