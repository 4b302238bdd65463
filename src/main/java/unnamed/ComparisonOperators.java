/*
 * Evaluates JavaScript-style comparison operators on two evaluated arguments and returns the
 * shared TRUE or FALSE value. create checks the argument count, evaluates both operands through
 * the evaluator, then switches on the operation parsed from the string. Greater-than forms reuse
 * lessThan and lessOrEqual with the operands swapped. Strict forms go to
 * ValueConversions.strictEquals, while loose equality and ordering apply their own type coercions
 * in looseEquals and lessThan.
 */
package unnamed;

import java.util.List;

public final class ComparisonOperators extends AbstractProvider {

    /**
     * Registers the eight operations this provider answers in the inherited supportedOperations
     * collection.
     */
    public ComparisonOperators() {
        supportedOperations.add(Operation.EQUALS);
        supportedOperations.add(Operation.GREATER_THAN);
        supportedOperations.add(Operation.GREATER_THAN_EQUALS);
        supportedOperations.add(Operation.STRICT_EQUALS);
        supportedOperations.add(Operation.STRICT_NOT_EQUALS);
        supportedOperations.add(Operation.LESS_THAN);
        supportedOperations.add(Operation.LESS_THAN_EQUALS);
        supportedOperations.add(Operation.NOT_EQUALS);
    }


    @Override
    public final JsValue create(String operation, Evaluator jsEnv, List<JsValue> args) {
        // The operation string is parsed twice: here for the name shown by the count check against
        // 2, and again for the switch below.
        ValueConversions.checkArgCount(ValueConversions.parseStatusCode(operation).name(), 2, args);
        // Both operands are evaluated, left first, before any comparison runs.
        JsValue leftValue = jsEnv.evaluate(args.get(0));
        JsValue rightValue = jsEnv.evaluate(args.get(1));

        switch (ValueConversions.parseStatusCode(operation)) {
            case EQUALS:
                return looseEquals(leftValue, rightValue) ? JsValue.TRUE : JsValue.FALSE;
            case NOT_EQUALS:
                return !looseEquals(leftValue, rightValue) ? JsValue.TRUE : JsValue.FALSE;
            case LESS_THAN:
                return lessThan(leftValue, rightValue) ? JsValue.TRUE : JsValue.FALSE;
            case LESS_THAN_EQUALS:
                return lessOrEqual(leftValue, rightValue) ? JsValue.TRUE : JsValue.FALSE;
            case GREATER_THAN:
                // a > b is computed as b < a, so a NaN on either side still gives false.
                return lessThan(rightValue, leftValue) ? JsValue.TRUE : JsValue.FALSE;
            case GREATER_THAN_EQUALS:
                // a >= b is computed as b <= a, inheriting lessOrEqual's NaN guard.
                return lessOrEqual(rightValue, leftValue) ? JsValue.TRUE : JsValue.FALSE;
            case STRICT_EQUALS:
                return ValueConversions.strictEquals(leftValue, rightValue) ? JsValue.TRUE : JsValue.FALSE;
            case STRICT_NOT_EQUALS:
                return !ValueConversions.strictEquals(leftValue, rightValue) ? JsValue.TRUE : JsValue.FALSE;
            default:
                // Operations outside the eight cases fall through to the inherited ensureAbsent,
                // whose result is returned unchanged.
                return super.ensureAbsent(operation);
        }
    }

    /**
     * Same runtime class compares directly; otherwise booleans become numbers, strings meet
     * doubles as numbers, and containers meet strings or doubles as strings, recursing until
     * classes match. Example: true == "1" turns true into 1, then 1 vs "1" turns "1" into 1, and 1
     * == 1 gives true.
     */
    public static boolean looseEquals(JsValue left, JsValue right) {
        if (left.getClass().equals(right.getClass())) {
            if (left instanceof SymbolValue || left instanceof ObjectValue) return true;
            if (left instanceof DoubleValue) {
                // NaN never equals anything, itself included.
                if (Double.isNaN(left.toNumber()) || Double.isNaN(right.toNumber())) return false;
                return left.toNumber().doubleValue() == right.toNumber().doubleValue();
            }
            if (left instanceof StringValue) return (left).asString().equals((right).asString());
            if (left instanceof JsBoolean) return (left).toBoolean().equals((right).toBoolean());
            // Any other same-class pair falls back to reference identity.
            return left == right;
        }
        if (((left instanceof SymbolValue) || (left instanceof ObjectValue)) && (((right instanceof SymbolValue)) || ((right instanceof ObjectValue)))) return true;

        if ((left instanceof DoubleValue) && (right instanceof StringValue)) return looseEquals(left, new DoubleValue(right.toNumber()));

        if ((left instanceof StringValue) && (right instanceof DoubleValue))
            return looseEquals(new DoubleValue(left.toNumber()), right);

        // Booleans convert before the container rules are tried, so true compared with a container
        // becomes 1 against that container, which is then stringified.
        if ((left instanceof JsBoolean)) return looseEquals(new DoubleValue(left.toNumber()), right);

        if ((right instanceof JsBoolean)) return looseEquals(left, new DoubleValue(right.toNumber()));

        if (((left instanceof StringValue) || (left instanceof DoubleValue)) && ((right instanceof Container)))
            return looseEquals(left, new StringValue(right.asString()));

        if ((left instanceof Container) && ((right instanceof StringValue) || (right instanceof DoubleValue)))
            return looseEquals(new StringValue(left.asString()), right);

        return false;
    }

    /**
     * Containers are stringified first; two strings then compare by String.compareTo, and anything
     * else compares as numbers. Example: "10" < "9" is true as strings, but "10" < 9 becomes 10 <
     * 9 and is false.
     */
    public static boolean lessThan(JsValue left, JsValue right) {
        if (left instanceof Container) left = new StringValue(left.asString());

        if (right instanceof Container) right = new StringValue(right.asString());

        if ((left instanceof StringValue) && (right instanceof StringValue)) // string vs string
            return left.asString().compareTo(right.asString()) < 0;

        double leftNum = left.toNumber();
        double rightNum = right.toNumber();

        // Any NaN operand makes the result false.
        if (Double.isNaN(leftNum) || Double.isNaN(rightNum)) return false;

        // Two zeros never compare less, since Double.compare alone would put -0.0 before 0.0.
        if ((leftNum == 0.0 && rightNum == 0.0) || (leftNum == 0.0 && rightNum == 0.0)) return false;

        return Double.compare(leftNum, rightNum) < 0;
    }

    /**
     * Computed as not (right < left), but only when both are strings or both convert to non-NaN
     * numbers. Example: 3 <= NaN returns false here, whereas the bare negation !lessThan(NaN, 3)
     * would give true.
     */
    public static boolean lessOrEqual(JsValue left, JsValue right) {
        if (left instanceof Container) left = new StringValue(left.asString());

        if (right instanceof Container) right = new StringValue(right.asString());

        if ((left instanceof StringValue) && (right instanceof StringValue) // string vs string
                || (!Double.isNaN(left.toNumber())) && (!Double.isNaN(right.toNumber()))) // number vs number
            return !lessThan(right, left);

        return false;
    }
}
