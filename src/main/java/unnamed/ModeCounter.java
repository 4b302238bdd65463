/*
 * Counts how often each integer key is seen and reports the keys tied for the highest count.
 * increment adds one per call, and a key seen for the first time starts from zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ModeCounter {
    public final Map<Integer, Integer> counts = new HashMap();

    // Returns every key that shares the highest count.
    public int[] getModes() {
        Collection<Integer> keys = new ArrayList<>();
        // Starting at -1 makes the first entry the maximum; an empty map yields an empty array,
        // and ties come out in HashMap iteration order.
        int max = -1;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
                keys.clear();
                keys.add(entry.getKey());
            } else if (entry.getValue() == max) {
                keys.add(entry.getKey());
            }
        }
        return IntUtil.toArray(keys);
    }

    public void increment(int key) {
        Integer count = counts.get(key);
        if (count == null) {
            count = 0;
        }
        counts.put(key, count + 1);
    }
}
