/*
 * Script-visible array value kept as two sorted maps: integer slots in indexedValues and named
 * properties in namedValues. Slots may be sparse, and length is the highest present index plus
 * one, so empty slots read back as JsValue.UNDEFINED. Element operations such as putElement,
 * removeAt and insertAt keep the slot keys ordered and move present entries without filling holes.
 * join drives both string conversions. Method calls are dispatched by name to either the
 * array-specific or the general function table.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class JsonArray implements Iterable, JsValue, Container
{
    /**
     * Named properties live apart from indexed slots, so copy, equals, hashCode and length ignore
     * them.
     */
    public final Map namedValues = new TreeMap();
    /**
     * Keys are Integer indices, and TreeMap ordering makes lastKey the highest present index.
     */
    public final SortedMap indexedValues = new TreeMap();

    @Override
    public final JsValue callMethod(String methodName, Evaluator evaluator, List args)
    {
        // names from the built-in array method set go to ArrayFunctions, all others to ScriptFunctions
        if (StringDecrypter.decrypt("~xzzy").equals(methodName) ||
                StringDecrypter.decrypt("~}r}r").equals(methodName) ||
                StringDecrypter.decrypt("~{zt|").equals(methodName) ||
                StringDecrypter.decrypt("~}r~\u007f").equals(methodName) ||
                StringDecrypter.decrypt("~xzzx").equals(methodName) ||
                StringDecrypter.decrypt("~}r~y").equals(methodName) ||
                StringDecrypter.decrypt("~xzzs").equals(methodName) ||
                StringDecrypter.decrypt("}yp~").equals(methodName) ||
                StringDecrypter.decrypt("~}r~x").equals(methodName) ||
                StringDecrypter.decrypt("x|st").equals(methodName) ||
                StringDecrypter.decrypt("~}r~s").equals(methodName) ||
                StringDecrypter.decrypt("~}r~~").equals(methodName) ||
                StringDecrypter.decrypt("~}r}|").equals(methodName) ||
                StringDecrypter.decrypt("~}r}s").equals(methodName) ||
                StringDecrypter.decrypt("~xzz}").equals(methodName) ||
                StringDecrypter.decrypt("~}r~z").equals(methodName) ||
                StringDecrypter.decrypt("~}r~{").equals(methodName) ||
                StringDecrypter.decrypt("~}r~|").equals(methodName) ||
                StringDecrypter.decrypt("}|pxz").equals(methodName) ||
                StringDecrypter.decrypt("~}r~}").equals(methodName))
        {
            // The matched names are handled with this array as the receiver.
            return ArrayFunctions.invoke(methodName, this, evaluator, args);
        }
        return ScriptFunctions.callFunction(this, new StringValue(methodName), evaluator, args);
    }

    @Override
    public final Double toNumber()
    {
        // size counts present slots, not length. With one entry at index 5, getElement(0) returns
        // the empty slot's UNDEFINED, and that value is converted.
        if (indexedValues.size() == 1)
        {
            return getElement(0).toNumber();
        }
        else if (indexedValues.size() > 0)
        {
            return Double.NaN;
        }
        else
        {
            return 0d;
        }
    }

    @Override
    public final Boolean toBoolean()
    {
        // Every array is truthy, including an empty one.
        return Boolean.TRUE;
    }

    @Override
    public final String toString()
    {
        return join(StringDecrypter.decrypt("}|p"));
    }


    @Override
    public final JsValue getProperty(String name)
    {
        // One fixed property name is answered with the computed length as a number, ahead of any
        // named property stored under it.
        if (StringDecrypter.decrypt("~\u007fp{").equals(name))
        {
            return new DoubleValue((double) length());
        }

        if (hasProperty(name))
        {
            JsValue jsv = (JsValue) namedValues.get(name);
            if (jsv != null)
            {
                return jsv;
            }
        }
        return JsValue.UNDEFINED;
    }

    @Override
    public final void setProperty(String name, JsValue value)
    {
        // Passing null deletes the property instead of storing a null.
        if (value == null)
        {
            namedValues.remove(name);
            return;
        }

        namedValues.put(name, value);
    }

    @Override
    public final boolean hasProperty(String name)
    {
        return StringDecrypter.decrypt("~\u007fp{").equals(name) || namedValues.containsKey(name);
    }


    public final int length()
    {
        if (indexedValues.isEmpty())
        {
            return 0;
        }
        // Holes count toward length. For example, with keys {0, 4}, length is 5 while size is 2.
        return ((Integer) indexedValues.lastKey()).intValue() + 1;
    }

    public final int size()
    {
        return indexedValues.size();
    }


    public final JsValue getElement(int index)
    {
        // Indices at or past length fail here, and negative indices fail in hasElement.
        if (index >= length())
        {
            throw new IndexOutOfBoundsException(StringDecrypter.decrypt("~sz}~"));
        }

        if (hasElement(index))
        {
            JsValue jsv = (JsValue) indexedValues.get(index);
            if (jsv != null)
            {
                return jsv;
            }
        }

        return JsValue.UNDEFINED;
    }

    /**
     * Indices up to the limit are accepted and, like every other path that writes slots, go
     * through this method.
     */
    public final void putElement(int index, JsValue value)
    {
        // indices above this limit are rejected
        if (index > 32468)
        {
            throw new IllegalStateException(StringDecrypter.decrypt("~sz}|"));
        }

        if (index < 0)
        {
            throw new IndexOutOfBoundsException(StringDecrypter.decrypt("}}q{{") + index);
        }

        // A null value deletes the slot. Deleting the highest slot shrinks length.
        if (value == null)
        {
            indexedValues.remove(index);
            return;
        }

        indexedValues.put(index, value);
    }

    public final boolean hasElement(int index)
    {
        // The range is checked against lastKey, so this call expects at least one present slot.
        if (index < 0 || index > ((Integer) indexedValues.lastKey()).intValue())
        {
            throw new IndexOutOfBoundsException(StringDecrypter.decrypt("}}q{{") + index);
        }

        return indexedValues.containsKey(index);
    }


    public final void clear()
    {
        indexedValues.clear();
    }

    public final void removeAt(int index)
    {
        // The highest index is captured before removal because it decides between shifting and the
        // last-slot case.
        final int i = ((Integer) indexedValues.lastKey()).intValue();
        if (index > i || index < 0)
        {
            return;
        }

        indexedValues.remove(index);

        if (index != i)
        {
            // shift the following elements one position down
            JsValue jsv2;
            // Holes are not moved, so gaps keep their relative positions. For example, keys
            // {0,1,3} with removeAt(0) become {0,2}, and length goes from 4 to 3.
            for (int position = index + 1; position <= ((Integer) indexedValues.lastKey()).intValue(); position++)
            {
                jsv2 = (JsValue) indexedValues.get(position);
                if (jsv2 != null)
                {
                    indexedValues.put(position - 1, jsv2);
                    indexedValues.remove(position);
                }
            }

            return;
        }

        // removing the last element keeps the new last slot present
        if (!indexedValues.containsKey(i - 1) && i - 1 >= 0)
        {
            // For example, keys {0,3} with removeAt(3) leave {0} plus UNDEFINED at 2, so length
            // becomes 3 instead of collapsing to 1.
            indexedValues.put(i - 1, JsValue.UNDEFINED);
        }
    }

    public final void insertAt(int index, JsValue value)
    {
        if (index < 0)
        {
            throw new IllegalArgumentException(StringDecrypter.decrypt("~sz}}") + index);
        }

        // Inserting at or past the end is a plain put, which may leave a gap before the new slot.
        if (index >= length())
        {
            putElement(index, value);
            return;
        }


        // shift the elements from index onwards one position up
        JsValue jsv2;
        // Walking downward from the top stops each move from overwriting an entry that has not
        // been shifted yet. For example, keys {0,1} with insertAt(0,v) give 1→2, then 0→1, then v
        // at 0.
        for (int position = ((Integer) indexedValues.lastKey()).intValue(); position >= index; position--)
        {
            jsv2 = (JsValue) indexedValues.get(position);
            if (jsv2 != null)
            {
                putElement(position + 1, jsv2);
                indexedValues.remove(position);
            }
        }

        putElement(index, value);
    }

    public final String join(String separator)
    {
        if (separator == null)
        {
            // A null separator falls back to a fixed default.
            separator = StringDecrypter.decrypt("}x");
        }
        StringBuilder builder = new StringBuilder();
        if (!indexedValues.isEmpty())
        {
            for (int i = 0; i < length(); i++)
            {
                JsValue element = getElement(i);

                // The separator is written before every element, including the first, and the
                // leading copy is cut afterwards. For example, a, b and c with "," build ",a,b,c"
                // and then become "a,b,c".
                builder.append(separator);
                // Symbol and object elements add no text, so they show up only as adjacent
                // separators.
                if (!(element instanceof SymbolValue) && !(element instanceof ObjectValue))
                {
                    builder.append(element.asString());
                }
            }
            builder.delete(0, separator.length());
        }

        return builder.toString();
    }

    public JsonArray()
    {
    }

    public JsonArray(List values)
    {
        this();

        if (values != null)
        {
            for (int i = 0; i < values.size(); i++)
            {
                // Null list entries become holes, because putElement treats null as deletion.
                putElement(i, (JsValue) values.get(i));
            }

        }
    }

    @Override
    public final Iterator iterator()
    {
        return new JsonArrayIterator(this);
    }

    public final Iterator indexIterator()
    {
        // Yields only present indices, in ascending order.
        return indexedValues.keySet().iterator();
    }


    @Override
    public final Iterator entryIterator()
    {
        // Both key iterators are handed over together with this array.
        return new MergedIterator(this,

                                  indexedValues.keySet().iterator(),

                                  namedValues.keySet().iterator());
    }


    @Override
    public final JsValue copy()
    {
        JsonArray jso = new JsonArray();
        for (Iterator iterator = indexedValues.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Container elements are shared by reference and not copied. Every other element is
            // replaced by its own copy.
            if (entry.getValue() instanceof Container) {
                jso.indexedValues.put((Integer)entry.getKey(), (JsValue)entry.getValue());
                continue;
            }

            jso.indexedValues.put((Integer)entry.getKey(), ((JsValue)entry.getValue()).copy());
        }

        return jso;
    }

    public final List toList()
    {
        // Holes are filled with UNDEFINED, so the list has length entries, not size entries.
        final List l = new ArrayList(length());

        for (int i = 0; i < length(); i++)
        {
            l.add(getElement(i));
        }

        return l;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        else if (!(other instanceof JsonArray))
        {
            return false;
        }
        else
        {
            JsonArray otherArray = (JsonArray) other;

            // Arrays of different length are unequal before any element is compared. Named
            // properties are never compared.
            if (length() != otherArray.length())
            {
                return false;
            }
            else if (indexedValues.isEmpty())
            {
                return otherArray.indexedValues.isEmpty();
            }
            else
            {
                // Every index up to the last is compared through getElement, so holes are compared
                // as the UNDEFINED that getElement returns for them.
                for (int index = 0;
                     index <= ((Integer) indexedValues.lastKey()).intValue();
                     index++)
                {
                    if (!getElement(index).equals(otherArray.getElement(index)))
                    {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode()
    {
        int hash = 0;
        for (int index = 0; index < length(); index++)
        {
            // Each element is folded into the hash with multiplier 31 over 0..length-1, holes
            // included, in the same order that equals compares.
            hash = hash * 31 + getElement(index).hashCode();
        }
        return hash;
    }

    @Override
    public final String asString()
    {
        // Same result as toString, since both join with the same fixed separator.
        return join(StringDecrypter.decrypt("}|p"));
    }
}
