package unnamed;

import java.util.Comparator;
import java.util.Arrays;

/**
 * Orders array elements for sort: by the script comparator's sign when there is one, else by
 * string form with undefined last.
 */
public final class SortComparator implements Comparator<JsValue> {
    public final ScriptObject comparator;
    public final Evaluator evaluator;

    public SortComparator(ScriptObject comparator, Evaluator evaluator) {
        this.comparator = comparator;
        this.evaluator = evaluator;
    }

    @Override
    public int compare(JsValue left, JsValue right) {
        if (left instanceof SymbolValue) {
            return right instanceof SymbolValue ? 0 : 1;
        }
        if (right instanceof SymbolValue) {
            return -1;
        }
        if (comparator == null) {
            return left.asString().compareTo(right.asString());
        }
        double result = comparator.call(evaluator, Arrays.asList(left, right)).toNumber();
        return Double.isNaN(result) ? 0 : (int) Math.signum(result);
    }
}
