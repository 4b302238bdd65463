package com.huawei.hms.scankit.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * Votes for values read more than once: toArray gives the values seen most often (empty when none
 * was added).
 */
public final class IntList {
    private final Map<Integer, Integer> votes = new HashMap<>();

    public void add(int value) {
        Integer count = votes.get(value);
        votes.put(value, count == null ? 1 : count + 1);
    }

    public int[] toArray() {
        int best = 0;
        for (int count : votes.values()) {
            best = Math.max(best, count);
        }
        int size = 0;
        for (int count : votes.values()) {
            if (count == best) {
                size++;
            }
        }
        int[] out = new int[best == 0 ? 0 : size];
        int i = 0;
        for (Map.Entry<Integer, Integer> entry : votes.entrySet()) {
            if (best != 0 && entry.getValue() == best) {
                out[i++] = entry.getKey();
            }
        }
        java.util.Arrays.sort(out);
        return out;
    }
}
