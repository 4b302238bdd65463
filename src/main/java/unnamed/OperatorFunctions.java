/*
 * Runs a named operation on a list of unevaluated argument expressions and returns the resulting
 * JsValue. The constructor registers thirteen operation constants in the inherited
 * registeredNames. create parses the name into an Operation and switches to one private handler
 * per constant; any other name goes to the parent's ensureAbsent. Each handler checks the argument
 * count, evaluates arguments left to right through the Evaluator, and then reads or builds values,
 * arrays, objects or variables. The handlers keep no state of their own; variables live in the
 * Evaluator, and several handlers turn a SignalValue result into an IllegalStateException.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

/**
 * Evaluates the operations registered in the constructor.
 */
public final class OperatorFunctions extends AbstractProvider {

    /**
     * The constants added here are the same thirteen that the switch in create handles.
     */
    public OperatorFunctions() {
        registeredNames.add(Operation.zzd);
        registeredNames.add(Operation.zzo);
        registeredNames.add(Operation.zzr);
        registeredNames.add(Operation.zzs);
        registeredNames.add(Operation.zzy);
        registeredNames.add(Operation.zzH);
        registeredNames.add(Operation.zzJ);
        registeredNames.add(Operation.zzK);
        registeredNames.add(Operation.zzX);
        registeredNames.add(Operation.zzag);
        registeredNames.add(Operation.zzak);
        registeredNames.add(Operation.zzal);
        registeredNames.add(Operation.zzam);
    }

    @Override
    public final JsValue create(
            String name, Evaluator evaluator, List<JsValue> args) {
        Operation defaultOperation = Operation.zza;
        // Each handled constant maps to one handler, except zzJ and zzK, which both use
        // evaluateGetProperty.
        switch (ValueConversions.parseStatusCode(name)) {
            case zzd:
                return evaluateAssign(args, evaluator);

            case zzo:
                return evaluateDefineVariables(args, evaluator);

            case zzr:
                return evaluateCreateArray(args, evaluator);

            case zzs:
                return evaluateCreateObject(args, evaluator);

            case zzy:
                return evaluateSequence(args, evaluator);

            case zzH:
                return evaluateGetVariable(args, evaluator);

            case zzJ:
            case zzK:
                return evaluateGetProperty(args, evaluator);

            case zzX:
                return evaluateNull(args);

            case zzag:
                return evaluateSetProperty(args, evaluator);

            case zzak:
                return evaluateTypeOf(args, evaluator);

            case zzal:
                return evaluateUndefined(args, evaluator);

            case zzam:
                return evaluateDeclareVariables(args, evaluator);

            default:
                // Any parsed constant not listed above is passed to the parent's ensureAbsent,
                // with the original name.
                return super.ensureAbsent(name);
        }
    }

    /**
     * Takes no arguments and never uses the evaluator. It only checks that the list is empty
     * before returning the UNDEFINED singleton.
     */
    private JsValue evaluateUndefined(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkArgCount(Operation.zzal.name(), 0, args);
        return JsValue.UNDEFINED;
    }

    /**
     * All three arguments are evaluated in order before the target check. Side effects of
     * evaluating the key and the value therefore happen even when the call then throws.
     */
    private JsValue evaluateSetProperty(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkArgCount(Operation.zzag.name(), 3, args);
        JsValue target = evaluator.evaluate(args.get(0));
        JsValue key = evaluator.evaluate(args.get(1));
        JsValue newValue = evaluator.evaluate(args.get(2));

        // The test is by identity, so it matches only the shared UNDEFINED and NULL instances.
        if (target == JsValue.UNDEFINED || target == JsValue.NULL) {
            throw new IllegalStateException(String.format(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz}"),
                    key.stringValue(), target.stringValue()));
        }

        // An array with a numeric key is written by index after truncation, so a key of 2.7 writes
        // index 2. Any other Container is written under the key's string form. A target that is
        // neither, such as a string or a number, is left unchanged.
        if (target instanceof JsonArray && key instanceof DoubleValue) {
            ((JsonArray) target).putElement(key.numberValue().intValue(), newValue);
        } else if (target instanceof Container) {
            ((Container) target).put(key.stringValue(), newValue);
        }

        // The assigned value is returned whether or not any write took place.
        return newValue;
    }

    /**
     * Maps the evaluated value's class to one of six fixed strings, testing the classes in the
     * order shown. A FunctionValue or SignalValue that matches none of the earlier tests throws
     * IllegalArgumentException instead of producing a string.
     */
    private JsValue evaluateTypeOf(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkArgCount(Operation.zzak.name(), 1, args);
        JsValue value = evaluator.evaluate(args.get(0));
        String result;

        if (value instanceof SymbolValue) {
            result = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz{");
        } else if (value instanceof JsBoolean) {
            result = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f}pu");
        } else if (value instanceof DoubleValue) {
            result = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{tuy");
        } else if (value instanceof StringValue) {
            result = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yuu");
        } else if (value instanceof CallableValue) {
            result = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|szz");
        } else if (!(value instanceof FunctionValue) && !(value instanceof SignalValue)) {
            result = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{ty");
        } else {
            throw new IllegalArgumentException(String.format(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|szy"), value));
        }

        return new StringValue(result);
    }

    /**
     * Uses exactly two arguments, checked under zzK's name even when the call came in as zzJ. It
     * returns UNDEFINED whenever no branch produces a value.
     */
    private JsValue evaluateGetProperty(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkArgCount(Operation.zzK.name(), 2, args);
        JsValue object = evaluator.evaluate(args.get(0));
        JsValue key = evaluator.evaluate(args.get(1));

        // The array test comes first, so an array with a non-negative integer key is read by
        // index. Any other key moves on to the later branches.
        if (object instanceof JsonArray && ValueConversions.isNonNegativeInteger(key)) {
            return ((JsonArray) object).getElement(key.numberValue().intValue());
        } else if (object instanceof Container) {
            return ((Container) object).get(key.stringValue());
        } else if (object instanceof StringValue) {
            String keyValue = key.stringValue();
            // A key equal to this fixed string returns the string's length as a double. Otherwise,
            // an in-range index returns a one-character string: for "abc", key 1 gives "b", and
            // key 3 fails 3 < 3 and gives UNDEFINED.
            if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{").equals(keyValue)) {
                return new DoubleValue((double) object.stringValue().length());
            } else if (ValueConversions.isNonNegativeInteger(key)
                    && key.numberValue() < object.stringValue().length()) {
                return new StringValue(String.valueOf(object.stringValue().charAt(key.numberValue().intValue())));
            }
        }

        return JsValue.UNDEFINED;
    }

    /**
     * Takes no arity check, so zero arguments give an empty array. Each argument is evaluated in
     * turn and stored at indices 0 to n-1. A SignalValue aborts the build.
     */
    private JsValue evaluateCreateArray(List<JsValue> args, Evaluator evaluator) {
        JsonArray result;
        if (args.isEmpty()) {
            result = new JsonArray();
        } else {
            result = new JsonArray();
            int index = 0;
            for (JsValue arg : args) {
                JsValue evaluatedArg = evaluator.evaluate(arg);
                if (evaluatedArg instanceof SignalValue) {
                    throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz~"));
                }

                result.putElement(index++, evaluatedArg);
            }
        }

        return result;
    }

    /**
     * Needs an even count of at least two, read as name/value pairs. For four arguments, the loop
     * runs at i = 0 and i = 2 and defines two variables. Pairs handled before a failing name stay
     * defined.
     */
    private JsValue evaluateDefineVariables(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkMinArgCount(Operation.zzo.name(), 2, args);

        if (args.size() % 2 != 0) {
            throw new IllegalArgumentException(String.format(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s{{"), args.size()));
        }

        // Because the count is even, the bound size - 1 still reaches the last pair.
        for (int i = 0; i < args.size() - 1; i += 2) {
            JsValue name = evaluator.evaluate(args.get(i));
            if (!(name instanceof StringValue)) {
                throw new IllegalArgumentException(
                        String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|szr"),
                                name.getClass().getCanonicalName()));
            }

            // The value expression is evaluated only after its name passes the StringValue check.
            evaluator.defineVariable(name.stringValue(), evaluator.evaluate(args.get(i + 1)));
        }

        return JsValue.UNDEFINED;
    }

    /**
     * Zero arguments give an empty object. Otherwise arguments are key/value pairs, and an odd
     * count throws before anything is evaluated.
     */
    private JsValue evaluateCreateObject(List<JsValue> args, Evaluator evaluator) {
        JsObject result;
        if (args.isEmpty()) {
            result = new JsObject();
        } else {
            if (args.size() % 2 != 0) {
                throw new IllegalArgumentException(
                        String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz\u007f"),
                                args.size()));
            }

            result = new JsObject();

            for (int i = 0; i < args.size() - 1; i += 2) {
                JsValue key = evaluator.evaluate(args.get(i));
                JsValue value = evaluator.evaluate(args.get(i + 1));

                // Both the key and the value are evaluated before this check, so their side
                // effects happen even when the pair is rejected.
                if (key instanceof SignalValue || value instanceof SignalValue) {
                    throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|szx"));
                }

                // Keys are stored under their string form, so a non-string key is converted by
                // stringValue.
                result.put(key.stringValue(), value);
            }
        }

        return result;
    }

    /**
     * Needs at least one argument. It evaluates every argument in order and returns the last
     * result, throwing on the first SignalValue.
     */
    private JsValue evaluateSequence(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkMinArgCount(Operation.zzy.name(), 1, args);
        JsValue returnValue = JsValue.UNDEFINED;

        for (JsValue arg : args) {
            returnValue = evaluator.evaluate(arg);
            if (returnValue instanceof SignalValue) {
                throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|szs"));
            }
        }

        return returnValue;
    }

    /**
     * Assigns only to a variable that already exists. The value expression is evaluated after both
     * checks, so it has no side effects when the name is invalid or unknown. Returns the assigned
     * value.
     */
    private JsValue evaluateAssign(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkArgCount(Operation.zzd.name(), 2, args);
        JsValue key = evaluator.evaluate(args.get(0));

        if (!(key instanceof StringValue)) {
            throw new IllegalArgumentException(
                    String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s{y"),
                            key.getClass().getCanonicalName()));
        }

        if (!evaluator.hasVariable(key.stringValue())) {
            throw new IllegalArgumentException(String.format(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s{z"), key.stringValue()));
        }

        JsValue value = evaluator.evaluate(args.get(1));

        evaluator.assignVariable(key.stringValue(), value);
        return value;
    }

    /**
     * Takes no arguments and returns the NULL singleton.
     */
    private JsValue evaluateNull(List<JsValue> args) {
        ValueConversions.checkArgCount(Operation.zzX.name(), 0, args);
        return JsValue.NULL;
    }

    /**
     * Needs one argument, which must evaluate to a StringValue. The lookup itself is left to
     * evaluator.getVariable.
     */
    private JsValue evaluateGetVariable(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkArgCount(Operation.zzH.name(), 1, args);
        JsValue name = evaluator.evaluate(args.get(0));

        if (!(name instanceof StringValue)) {
            throw new IllegalArgumentException(
                    String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz|"),
                            name.getClass().getCanonicalName()));
        }

        return evaluator.getVariable(name.stringValue());
    }

    /**
     * Needs at least one argument. It declares each name, in order, with the value UNDEFINED.
     * Names declared before a non-string name stay declared when the exception is thrown.
     */
    private JsValue evaluateDeclareVariables(List<JsValue> args, Evaluator evaluator) {
        ValueConversions.checkMinArgCount(Operation.zzam.name(), 1, args);

        for (JsValue arg : args) {
            JsValue name = evaluator.evaluate(arg);
            if (!(name instanceof StringValue)) {
                throw new IllegalArgumentException(
                        String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|syr"),
                                name.getClass().getCanonicalName()));
            }

            evaluator.declareVariable(name.stringValue(), JsValue.UNDEFINED);
        }

        return JsValue.UNDEFINED;
    }
}
