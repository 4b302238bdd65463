/*
 * Samples are kept in one list whose sort order flips lazily between insertion order (for trimming
 * the oldest weight) and value order (for percentile lookup), with sortOrder recording which order
 * the list is in. Adding a sample evicts or shrinks the oldest samples until the total weight fits
 * maxWeight. Up to five evicted Sample objects are kept for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// Keeps weighted samples up to a maximum total weight and answers percentile queries over them.
public class RollingPercentile {
    public static final Comparator<Sample> INDEX_COMPARATOR = (a, b) -> a.index - b.index;
    public static final Comparator<Sample> VALUE_COMPARATOR = (a, b) -> Float.compare(a.value, b.value);
    private static final int SORT_ORDER_NONE = -1;
    private static final int SORT_ORDER_BY_INDEX = 1;
    private static final int SORT_ORDER_BY_VALUE = 0;
    private static final int MAX_RECYCLED_SAMPLES = 5;

    public final ArrayList<Sample> samples;
    public final Sample[] recycledSamples;
    public final int maxWeight;

    public int sortOrder;
    public int nextIndex;
    public int recycledCount;
    public int totalWeight;

    public RollingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[MAX_RECYCLED_SAMPLES];
        this.samples = new ArrayList<>();
        this.sortOrder = SORT_ORDER_NONE;
    }

    public void addSample(int weight, float value) {
        // Sorting by index first makes samples.get(0) the oldest sample for the trimming loop
        // below.
        ensureSortedByIndex();
        Sample newSample;
        if (this.recycledCount > 0) {
            Sample[] samples = this.recycledSamples;
            int i = recycledCount - 1;
            this.recycledCount = i;
            newSample = samples[i];
        } else {
            newSample = new Sample();
        }
        newSample.index = this.nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        this.samples.add(newSample);
        this.totalWeight += weight;
        // The oldest sample is dropped while its whole weight is excess, otherwise it is only
        // reduced. For example, with maxWeight 10, weights 4 and 5, and a new weight 3, the total
        // is 12, the excess is 2, and the oldest weight of 4 is cut to 2, leaving a total of 10.
        while (totalWeight > maxWeight) {
            int excessWeight = totalWeight - maxWeight;
            Sample toRemove = samples.get(0);
            if (toRemove.weight <= excessWeight) {
                totalWeight -= toRemove.weight;
                samples.remove(0);
                // Evicted samples beyond the five pool slots are left to the garbage collector.
                if (recycledCount < MAX_RECYCLED_SAMPLES) {
                    recycledSamples[recycledCount++] = toRemove;
                }
            } else {
                toRemove.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    public final void ensureSortedByIndex() {
        if (sortOrder != SORT_ORDER_BY_INDEX) {
            Collections.sort(samples, INDEX_COMPARATOR);
            sortOrder = SORT_ORDER_BY_INDEX;
        }
    }

    public final void ensureSortedByValue() {
        if (sortOrder != SORT_ORDER_BY_VALUE) {
            Collections.sort(samples, VALUE_COMPARATOR);
            sortOrder = SORT_ORDER_BY_VALUE;
        }
    }

    public float getPercentile(float percentile) {
        ensureSortedByValue();
        // For example, values 1, 3 and 7 with weights 2, 3 and 5 give a total of 10, so the 0.5
        // percentile needs 5; accumulation reaches 2 and then 5, which returns 3.
        float desiredWeight = percentile * totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample sample = samples.get(i);
            accumulatedWeight += sample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return sample.value;
            }
        }

        // NaN when there are no samples; otherwise the largest value, in case float rounding keeps
        // the loop from reaching desiredWeight.
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }

    /**
     * The recycled pool and recycledCount are kept, so reused Sample objects survive a reset.
     */
    public void reset() {
        samples.clear();
        sortOrder = SORT_ORDER_NONE;
        nextIndex = 0;
        totalWeight = 0;
    }

    public static class Sample {
        public int weight;
        public int index;
        public float value;
    }
}
