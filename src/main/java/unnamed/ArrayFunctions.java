/*
 * Runs built-in array methods for a script interpreter on a receiver array, choosing the method by
 * its name string. invoke first turns the name into a branch number: a switch on hashCode, with an
 * equals check in each case, gives -1 when nothing matches. A second switch then runs that branch.
 * The argument expressions in list are evaluated through the Evaluator only inside the branch that
 * needs them. Some branches change jsonArray in place and others build a new JsonArray. Branches
 * that take a callback share filterElements, and the two folding branches share reduceElements
 * with a direction flag.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Built-in array methods of the script interpreter, selected by method name.
 */
public final class ArrayFunctions {

    /**
     * Returns the value of the branch chosen by str, with jsonArray as the receiver. Most branches
     * check the argument count with ValueConversions before evaluating anything, so a wrong count
     * fails before any argument expression runs.
     */
    public static JsValue invoke(String str, JsonArray jsonArray, Evaluator evaluator, List<JsValue> list) {
        // Branch number from the first switch; -1 reaches the default of the second switch, which
        // throws.
        int i;
        // The names compared below are produced at run time by the same helper call; a few cases
        // make that call inline instead of using these locals.
        String indexOfName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzzx");
        String reverseName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r}|");
        String sliceName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzz}");
        String shiftName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r}s");
        String everyName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r}r");
        String sortName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~{");
        String someName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~z");
        String joinName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~y");
        String popName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~x");
        String mapName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}yp~");
        String lastIndexOfName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzzs");
        String forEachName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~\u007f");
        String filterName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{zt|");
        String toStringName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pxz");
        // Map the method name to the branch that implements it.
        switch (str.hashCode()) {
            // Different strings can share a hash code, so each case still confirms the name with
            // equals, and a hash match with other text gives -1.
            case -1776922004:
                if (str.equals(toStringName)) {
                    i = 18;
                    break;
                }
                i = -1;
                break;
            case -1354795244:
                if (str.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzzy"))) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case -1274492040:
                if (str.equals(filterName)) {
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case -934873754:
                if (str.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~s"))) {
                    i = 10;
                    break;
                }
                i = -1;
                break;
            case -895859076:
                if (str.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~|"))) {
                    i = 17;
                    break;
                }
                i = -1;
                break;
            case -678635926:
                if (str.equals(forEachName)) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case -467511597:
                if (str.equals(lastIndexOfName)) {
                    i = 6;
                    break;
                }
                i = -1;
                break;
            case -277637751:
                if (str.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~}"))) {
                    i = 19;
                    break;
                }
                i = -1;
                break;
            case 107868:
                if (str.equals(mapName)) {
                    i = 7;
                    break;
                }
                i = -1;
                break;
            case 111185:
                if (str.equals(popName)) {
                    i = 8;
                    break;
                }
                i = -1;
                break;
            case 3267882:
                if (str.equals(joinName)) {
                    i = 5;
                    break;
                }
                i = -1;
                break;
            case 3452698:
                if (str.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x|st"))) {
                    i = 9;
                    break;
                }
                i = -1;
                break;
            case 3536116:
                if (str.equals(someName)) {
                    i = 15;
                    break;
                }
                i = -1;
                break;
            case 3536286:
                if (str.equals(sortName)) {
                    i = 16;
                    break;
                }
                i = -1;
                break;
            case 96891675:
                if (str.equals(everyName)) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case 109407362:
                if (str.equals(shiftName)) {
                    i = 13;
                    break;
                }
                i = -1;
                break;
            case 109526418:
                if (str.equals(sliceName)) {
                    i = 14;
                    break;
                }
                i = -1;
                break;
            case 965561430:
                if (str.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~~"))) {
                    i = 11;
                    break;
                }
                i = -1;
                break;
            case 1099846370:
                if (str.equals(reverseName)) {
                    i = 12;
                    break;
                }
                i = -1;
                break;
            case 1943291465:
                if (str.equals(indexOfName)) {
                    i = 4;
                    break;
                }
                i = -1;
                break;
            // A hash code with no case means the name is unknown, so the branch number is -1.
            default:
                i = -1;
                break;
        }
        // Shared message for the branches that reject a callback value of the wrong type.
        String invalidCallbackMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~r");
        // Only the forward index search uses this; starting at 0 means that without a second
        // argument the whole array is searched.
        double startIndex = 0.0d;
        switch (i) {
            // Builds the result on jsonArray.copy() and appends each evaluated argument in order.
            // An array argument has each index from its indexIterator shifted by the target's
            // current length, so a target of length 2 puts the source's index 0 at 2 and index 1
            // at 3. Any other value goes at index length.
            case 0:
                JsValue copy = jsonArray.copy();
                if (!list.isEmpty()) {
                    for (JsValue argument : list) {
                        JsValue value = evaluator.evaluate(argument);
                        // A SignalValue argument stops the whole call with IllegalStateException
                        // before it is added.
                        if (value instanceof SignalValue) {
                            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r\u007fx"));
                        }
                        JsonArray target = (JsonArray) copy;
                        // Length is read again for each argument, so each one lands after the
                        // elements added by earlier arguments.
                        int length = target.length();
                        if (value instanceof JsonArray) {
                            JsonArray source = (JsonArray) value;
                            Iterator indexIterator = source.indexIterator();
                            while (indexIterator.hasNext()) {
                                Integer index = (Integer) indexIterator.next();
                                target.putElement(index.intValue() + length, source.getElement(index));
                            }
                        } else {
                            target.putElement(length, value);
                        }
                    }
                }
                return copy;
            // Returns TRUE only if the callback is truthy for each present element. filterElements
            // stops at the first falsy result (stopValue FALSE) and keeps only truthy results, so
            // a result whose length differs from the receiver's means some call failed. An empty
            // receiver gives TRUE without calling the callback.
            case 1:
                ValueConversions.checkArgCount(str, 1, list);
                JsValue everyCallback = evaluator.evaluate(list.get(0));
                if (!(everyCallback instanceof CallableValue)) {
                    throw new IllegalArgumentException(invalidCallbackMessage);
                } else if (jsonArray.length() != 0 && filterElements(jsonArray, evaluator, (CallableValue) everyCallback, Boolean.FALSE, Boolean.TRUE).length() != jsonArray.length()) {
                    return JsValue.FALSE;
                } else {
                    return JsValue.TRUE;
                }
            // Filters to a new array. filterElements with keepValue TRUE leaves results only at
            // indices where the callback was truthy. The loop then reads the elements at those
            // indices and packs them at consecutive positions. For example, results true, false,
            // true on [a, b, c] give [a, c].
            case 2:
                ValueConversions.checkArgCount(str, 1, list);
                JsValue filterCallback = evaluator.evaluate(list.get(0));
                if (!(filterCallback instanceof CallableValue)) {
                    throw new IllegalArgumentException(invalidCallbackMessage);
                } else if (jsonArray.size() == 0) {
                    return new JsonArray();
                } else {
                    JsValue source = jsonArray.copy();
                    JsonArray matches = filterElements(jsonArray, evaluator, (CallableValue) filterCallback, null, Boolean.TRUE);
                    JsonArray filtered = new JsonArray();
                    Iterator matchIndices = matches.indexIterator();
                    while (matchIndices.hasNext()) {
                        int index = ((Integer) matchIndices.next()).intValue();
                        JsValue element = ((JsonArray) source).getElement(index);
                        filtered.putElement(filtered.length(), element);
                    }
                    return filtered;
                }
            // Calls the callback on each present element through filterElements, with no stop
            // value and no keep value, and discards the collected results. The return value is
            // UNDEFINED in both cases.
            case 3:
                ValueConversions.checkArgCount(str, 1, list);
                JsValue forEachCallback = evaluator.evaluate(list.get(0));
                if (!(forEachCallback instanceof CallableValue)) {
                    throw new IllegalArgumentException(invalidCallbackMessage);
                } else if (jsonArray.size() == 0) {
                    return JsValue.UNDEFINED;
                } else {
                    filterElements(jsonArray, evaluator, (CallableValue) forEachCallback, null, null);
                    return JsValue.UNDEFINED;
                }
            // Forward search taking at most two arguments; with no arguments the value searched
            // for is UNDEFINED. fromIndex is truncated; a value at or past the length returns -1
            // at once, and a negative one counts from the end. For length 5, -2 gives a start of
            // 3. A start still below 0, such as -7 giving -2, lets every index pass the test
            // below, so the whole array is searched.
            case 4:
                ValueConversions.checkMaxArgCount(str, 2, list);
                JsValue searchElement = JsValue.UNDEFINED;
                if (!list.isEmpty()) {
                    searchElement = evaluator.evaluate(list.get(0));
                }
                if (list.size() > 1) {
                    double fromIndex = ValueConversions.truncate(evaluator.evaluate(list.get(1)).toNumber());
                    if (fromIndex >= ((double) jsonArray.length())) {
                        return new DoubleValue(-1.0d);
                    }
                    if (fromIndex >= 0.0d) {
                        startIndex = fromIndex;
                    } else {
                        startIndex = ((double) jsonArray.length()) + fromIndex;
                    }
                }
                // Returns the first index at or after startIndex, in indexIterator order, whose
                // element is strictEquals to the value searched for.
                Iterator it = jsonArray.indexIterator();
                while (it.hasNext()) {
                    int index = ((Integer) it.next()).intValue();
                    if (!(((double) index) < startIndex) && ValueConversions.strictEquals(jsonArray.getElement(index), searchElement)) {
                        return new DoubleValue((double) index);
                    }
                }
                return new DoubleValue(-1.0d);
            // Takes at most one argument. An empty receiver returns EMPTY_STRING before the
            // separator expression is evaluated. An ObjectValue or SymbolValue separator is
            // replaced by a fixed text, and with no argument the separator is the same fixed text
            // that the no-argument join branch uses.
            case 5:
                ValueConversions.checkMaxArgCount(str, 1, list);
                if (jsonArray.length() == 0) {
                    return JsValue.EMPTY_STRING;
                }
                String separator;
                if (!list.isEmpty()) {
                    JsValue separatorValue = evaluator.evaluate(list.get(0));
                    if (!(separatorValue instanceof ObjectValue) && !(separatorValue instanceof SymbolValue)) {
                        separator = separatorValue.asString();
                    } else {
                        separator = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                    }
                } else {
                    separator = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p");
                }
                return new StringValue(jsonArray.join(separator));
            // Backward search taking at most two arguments. The start defaults to length - 1 and a
            // NaN fromIndex keeps that default; otherwise fromIndex is truncated, and a negative
            // value is added to the length, so -2 on length 5 gives 3. A start still negative
            // returns -1 without scanning.
            case 6:
                ValueConversions.checkMaxArgCount(str, 2, list);
                JsValue lastSearchElement = JsValue.UNDEFINED;
                if (!list.isEmpty()) {
                    lastSearchElement = evaluator.evaluate(list.get(0));
                }
                double lastIndex = ((double) jsonArray.length()) - 1.0d;
                if (list.size() > 1) {
                    JsValue fromIndexValue = evaluator.evaluate(list.get(1));
                    if (Double.isNaN(fromIndexValue.toNumber().doubleValue())) {
                        lastIndex = ((double) jsonArray.length()) - 1.0d;
                    } else {
                        lastIndex = ValueConversions.truncate(fromIndexValue.toNumber());
                    }
                    if (lastIndex < 0.0d) {
                        lastIndex += (double) jsonArray.length();
                    }
                }
                if (lastIndex < 0.0d) {
                    return new DoubleValue(-1.0d);
                }
                // Walks down from the smaller of the length and the start to 0, skipping indices
                // for which hasElement is false, and returns the first strict match.
                for (int index = (int) Math.min((double) jsonArray.length(), lastIndex); index >= 0; index--) {
                    if (jsonArray.hasElement(index) && ValueConversions.strictEquals(jsonArray.getElement(index), lastSearchElement)) {
                        return new DoubleValue((double) index);
                    }
                }
                return new DoubleValue(-1.0d);
            // Maps the array: filterElements with no stop value and no keep value stores each
            // present element's callback result at that element's index. An empty receiver returns
            // a new empty array without calling the callback.
            case 7:
                ValueConversions.checkArgCount(str, 1, list);
                JsValue mapCallback = evaluator.evaluate(list.get(0));
                if (!(mapCallback instanceof CallableValue)) {
                    throw new IllegalArgumentException(invalidCallbackMessage);
                } else if (jsonArray.length() == 0) {
                    return new JsonArray();
                } else {
                    return filterElements(jsonArray, evaluator, (CallableValue) mapCallback, null, null);
                }
            // Takes no arguments. Removes the last element and returns it, reading it before
            // removeAt so the value survives the removal. An empty receiver returns UNDEFINED and
            // is left as it is.
            case 8:
                ValueConversions.checkArgCount(str, 0, list);
                int popLength = jsonArray.length();
                if (popLength == 0) {
                    return JsValue.UNDEFINED;
                }
                int lastPosition = popLength - 1;
                JsValue popped = jsonArray.getElement(lastPosition);
                jsonArray.removeAt(lastPosition);
                return popped;
            // Appends each evaluated argument to the receiver in place, in argument order, and
            // returns the new length as a DoubleValue. There is no count check, so with no
            // arguments the call just returns the current length.
            case 9:
                if (!list.isEmpty()) {
                    for (JsValue argument : list) {
                        JsValue value = evaluator.evaluate(argument);
                        jsonArray.putElement(jsonArray.length(), value);
                    }
                }
                return new DoubleValue((double) jsonArray.length());
            // Both folding branches go to reduceElements; true walks from index 0 upward and false
            // walks from the last index downward.
            case 10:
                return reduceElements(jsonArray, evaluator, list, true);
            case 11:
                return reduceElements(jsonArray, evaluator, list, false);
            // Takes no arguments, reverses the receiver in place and returns the same array; an
            // empty receiver is returned at once.
            case 12:
                ValueConversions.checkArgCount(str, 0, list);
                int reverseLength = jsonArray.length();
                if (reverseLength == 0) {
                    return jsonArray;
                }
                // Swaps in place from the middle out, so the last index, which sets the length,
                // moves last. An odd length leaves the middle element where it is.
                for (int front = reverseLength / 2 - 1; front >= 0; front--) {
                    // When front holds an element, it is saved and its slot cleared first. Back's
                    // element, if any, then moves to front and the saved value goes to back, so a
                    // hole at back ends up at front. For length 4, the loop swaps index 1 with 2,
                    // then 0 with 3.
                    if (jsonArray.hasElement(front)) {
                        JsValue frontElement = jsonArray.getElement(front);
                        jsonArray.putElement(front, null);
                        int back = (reverseLength - 1) - front;
                        if (jsonArray.hasElement(back)) {
                            jsonArray.putElement(front, jsonArray.getElement(back));
                        }
                        jsonArray.putElement(back, frontElement);
                    } else if (jsonArray.hasElement((reverseLength - 1) - front)) {
                        jsonArray.putElement(front, jsonArray.getElement((reverseLength - 1) - front));
                        jsonArray.putElement((reverseLength - 1) - front, null);
                    }
                }
                return jsonArray;
            // Takes no arguments. Returns element 0 after removing it with removeAt(0); an empty
            // receiver returns UNDEFINED.
            case 13:
                ValueConversions.checkArgCount(str, 0, list);
                if (jsonArray.length() == 0) {
                    return JsValue.UNDEFINED;
                }
                JsValue shifted = jsonArray.getElement(0);
                jsonArray.removeAt(0);
                return shifted;
            // Takes at most two arguments; with none, the result is jsonArray.copy(). The begin
            // argument is truncated. A negative begin counts from the end and is clamped at 0, and
            // a large one is capped at the length: on length 5, -2 gives 3 and 7 gives 5.
            case 14:
                ValueConversions.checkMaxArgCount(str, 2, list);
                if (list.isEmpty()) {
                    return jsonArray.copy();
                }
                double end = (double) jsonArray.length();
                double begin = ValueConversions.truncate(evaluator.evaluate(list.get(0)).toNumber());
                double start;
                if (begin < 0.0d) {
                    start = Math.max(begin + end, 0.0d);
                } else {
                    start = Math.min(begin, end);
                }
                // The optional end argument is handled the same way, so -1 on length 5 gives 4;
                // slicing [a, b, c, d, e] with 1 and -1 yields [b, c, d].
                if (list.size() == 2) {
                    double endArgument = ValueConversions.truncate(evaluator.evaluate(list.get(1)).toNumber());
                    if (endArgument < 0.0d) {
                        end = Math.max(end + endArgument, 0.0d);
                    } else {
                        end = Math.min(end, endArgument);
                    }
                }
                JsonArray sliced = new JsonArray();
                int position = (int) start;
                // Copies positions start through end - 1 into consecutive slots of a new array; a
                // start at or past the end gives an empty array.
                while (((double) position) < end) {
                    JsValue element = jsonArray.getElement(position);
                    sliced.putElement(sliced.length(), element);
                    position++;
                }
                return sliced;
            // Returns TRUE at the first present element for which the callback result is truthy.
            // The callback gets the element, its index and the array, and must be a ScriptObject.
            // An empty receiver gives FALSE without calling it.
            case 15:
                ValueConversions.checkArgCount(str, 1, list);
                JsValue someCallback = evaluator.evaluate(list.get(0));
                if (!(someCallback instanceof ScriptObject)) {
                    throw new IllegalArgumentException(invalidCallbackMessage);
                } else if (jsonArray.length() == 0) {
                    return JsValue.FALSE;
                } else {
                    ScriptObject predicate = (ScriptObject) someCallback;
                    Iterator elementIndices = jsonArray.indexIterator();
                    while (elementIndices.hasNext()) {
                        int index = ((Integer) elementIndices.next()).intValue();
                        if (jsonArray.hasElement(index) && predicate.call(evaluator, Arrays.asList(new JsValue[]{jsonArray.getElement(index), new DoubleValue((double) index), jsonArray})).toBoolean()) {
                            return JsValue.TRUE;
                        }
                    }
                    return JsValue.FALSE;
                }
            // Takes at most one argument. With fewer than two elements, the receiver is returned
            // before the comparator is evaluated. Otherwise the elements go into a list and are
            // sorted with Collections.sort, which is stable. SortComparator receives null when no
            // comparator is given. The receiver is then cleared and refilled at indices 0 to n-1.
            case 16:
                ValueConversions.checkMaxArgCount(str, 1, list);
                if (jsonArray.length() < 2) {
                    return jsonArray;
                }
                List<JsValue> sorted = jsonArray.toList();
                ScriptObject comparatorFunction = null;
                if (!list.isEmpty()) {
                    JsValue comparatorValue = evaluator.evaluate(list.get(0));
                    if (comparatorValue instanceof ScriptObject) {
                        comparatorFunction = (ScriptObject) comparatorValue;
                    } else {
                        throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r\u007fy"));
                    }
                }
                Collections.sort(sorted, new SortComparator(comparatorFunction, evaluator));
                jsonArray.clear();
                int sortedIndex = 0;
                for (JsValue element : sorted) {
                    jsonArray.putElement(sortedIndex, element);
                    sortedIndex++;
                }
                return jsonArray;
            // With no arguments, returns a new empty array and leaves the receiver unchanged. The
            // start is truncated; a negative start counts from the end and is clamped at 0, and a
            // start past the end is capped at the length. On length 5, -2 gives 3 and 9 gives 5.
            case 17:
                if (list.isEmpty()) {
                    return new JsonArray();
                }
                int spliceStart = (int) ValueConversions.truncate(evaluator.evaluate(list.get(0)).toNumber());
                if (spliceStart < 0) {
                    spliceStart = Math.max(0, spliceStart + jsonArray.length());
                } else if (spliceStart > jsonArray.length()) {
                    spliceStart = jsonArray.length();
                }
                int originalLength = jsonArray.length();
                JsonArray removed = new JsonArray();
                // With only a start, each element from start to the original end is copied into
                // removed, and its slot is set with putElement(index, null), the same call the
                // reverse branch uses to empty a slot.
                if (list.size() <= 1) {
                    for (int index = spliceStart; index < originalLength; index++) {
                        JsValue element = jsonArray.getElement(index);
                        removed.putElement(removed.length(), element);
                        jsonArray.putElement(index, null);
                    }
                } else {
                    // deleteCount is truncated and floored at 0. Each pass reads and removes at
                    // spliceStart, which relies on removeAt bringing the next element to that
                    // position. Passes stop at the original end, so length 5, start 3 and
                    // deleteCount 9 make two passes.
                    int deleteCount = Math.max(0, (int) ValueConversions.truncate(evaluator.evaluate(list.get(1)).toNumber().doubleValue()));
                    if (deleteCount > 0) {
                        int count = spliceStart;
                        while (count < Math.min(originalLength, spliceStart + deleteCount)) {
                            JsValue element = jsonArray.getElement(spliceStart);
                            removed.putElement(removed.length(), element);
                            jsonArray.removeAt(spliceStart);
                            count++;
                        }
                    }
                    // The arguments after the first two are evaluated in order and inserted at
                    // spliceStart, spliceStart + 1 and so on, which keeps their order. A
                    // SignalValue among them throws.
                    if (list.size() > 2) {
                        int argumentIndex = 2;
                        while (argumentIndex < list.size()) {
                            JsValue inserted = evaluator.evaluate(list.get(argumentIndex));
                            if (inserted instanceof SignalValue) {
                                throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r\u007fz"));
                            }
                            jsonArray.insertAt((spliceStart + argumentIndex) - 2, inserted);
                            argumentIndex++;
                        }
                    }
                }
                return removed;
            // Takes no arguments and joins with the same fixed separator as the no-argument join.
            case 18:
                ValueConversions.checkArgCount(str, 0, list);
                return new StringValue(jsonArray.join(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p")));
            // Prepends the arguments. They are evaluated into a new array at 0 to k-1, each
            // existing element moves to its index + k, and the receiver is cleared and refilled
            // from that array. For example, [x, y] with arguments a and b becomes [a, b, x, y] and
            // the call returns 4. With no arguments, only the current length is returned.
            case 19:
                if (!list.isEmpty()) {
                    JsonArray prefixed = new JsonArray();
                    for (JsValue argument : list) {
                        JsValue value = evaluator.evaluate(argument);
                        if (value instanceof SignalValue) {
                            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r\u007f{"));
                        }
                        prefixed.putElement(prefixed.length(), value);
                    }
                    int offset = prefixed.length();
                    Iterator existingIndices = jsonArray.indexIterator();
                    while (existingIndices.hasNext()) {
                        Integer index = (Integer) existingIndices.next();
                        prefixed.putElement(index.intValue() + offset, jsonArray.getElement(index));
                    }
                    jsonArray.clear();
                    Iterator prefixedIndices = prefixed.indexIterator();
                    while (prefixedIndices.hasNext()) {
                        Integer index = (Integer) prefixedIndices.next();
                        jsonArray.putElement(index.intValue(), prefixed.getElement(index));
                    }
                }
                return new DoubleValue((double) jsonArray.length());
            // Reached when the branch number is -1, that is, for a name with no branch.
            default:
                throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{}"));
        }
    }

    /**
     * Calls the callback for every present element and collects the results by index.
     * Stops early when a result equals stopValue; when keepValue is set, only results
     * equal to it are kept.
     */
    public static JsonArray filterElements(JsonArray jsonArray, Evaluator evaluator, CallableValue scriptObject, Boolean stopValue, Boolean keepValue) {
        // Each outcome is stored at its element's index, so when keepValue drops outcomes the
        // result can have gaps; the filter branch packs them again by index.
        JsonArray result = new JsonArray();
        Iterator indexIterator = jsonArray.indexIterator();
        while (indexIterator.hasNext()) {
            int index = ((Integer) indexIterator.next()).intValue();
            // Indices without an element never reach the callback.
            if (jsonArray.hasElement(index)) {
                JsValue outcome = scriptObject.call(evaluator, Arrays.asList(new JsValue[]{jsonArray.getElement(index), new DoubleValue((double) index), jsonArray}));
                // A null stopValue never equals a Boolean, so no early stop happens. A stopping
                // outcome is not stored.
                if (outcome.toBoolean().equals(stopValue)) {
                    return result;
                }
                if (keepValue != null && !outcome.toBoolean().equals(keepValue)) {
                    continue;
                }
                result.putElement(index, outcome);
            }
        }
        return result;
    }

    /**
     * Folds the receiver with a callback that receives the accumulator, the element, its index and
     * the array, and returns the final accumulator. It needs one or two arguments, and the name
     * used in count errors is the same for both directions.
     */
    public static JsValue reduceElements(JsonArray jsonArray, Evaluator evaluator, List<JsValue> list, boolean fromStart) {
        int position;
        JsValue accumulator;
        String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~s");
        ValueConversions.checkMinArgCount(name, 1, list);
        ValueConversions.checkMaxArgCount(name, 2, list);
        JsValue callbackValue = evaluator.evaluate(list.get(0));
        if (callbackValue instanceof ScriptObject) {
            // initialValue stays null when no second argument is given. An empty receiver without
            // an initial value throws, because no seed exists.
            JsValue initialValue = null;
            if (list.size() == 2) {
                JsValue evaluatedInitial = evaluator.evaluate(list.get(1));
                if (evaluatedInitial instanceof SignalValue) {
                    throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r\u007f\u007f"));
                }
                initialValue = evaluatedInitial;
            } else if (jsonArray.length() == 0) {
                throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r\u007f}"));
            }
            ScriptObject reducer = (ScriptObject) callbackValue;
            int length = jsonArray.length();
            int first = fromStart ? 0 : length - 1;
            int last = fromStart ? length - 1 : 0;
            int step = fromStart ? 1 : -1;
            // Without an initial value, the element at first seeds the accumulator and the walk
            // starts one step further on. Forward on length 3, the seed is index 0 and the calls
            // run at 1 and 2.
            if (initialValue == null) {
                accumulator = jsonArray.getElement(first);
                position = first + step;
            } else {
                accumulator = initialValue;
                position = first;
            }
            // The product is non-negative while position has not passed last, in either direction.
            // Backward with last 0, position 1 gives (0 - 1) * -1 = 1 and continues, and position
            // -1 gives -1 and stops. An empty array with an initial value never enters the loop
            // and returns that value.
            while ((last - position) * step >= 0) {
                if (jsonArray.hasElement(position)) {
                    accumulator = reducer.call(evaluator, Arrays.asList(new JsValue[]{accumulator, jsonArray.getElement(position), new DoubleValue((double) position), jsonArray}));
                    // A SignalValue from the callback ends the fold with IllegalStateException.
                    if (accumulator instanceof SignalValue) {
                        throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r\u007f~"));
                    }
                }
                position += step;
            }
            return accumulator;
        }
        // A callback that is not a ScriptObject is rejected with the same text invoke uses for a
        // bad callback.
        throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r~r"));
    }
}
