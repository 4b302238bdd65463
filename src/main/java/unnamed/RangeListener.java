/*
 * Callbacks reporting that count items starting at position were changed, inserted or removed.
 */
package unnamed;

public interface RangeListener {
    void onRangeChanged(int position, int count);

    void onRangeChangedWithPayload(int position, int count, Object payload);

    void onRangeInserted(int position, int count);

    void onRangeRemoved(int position, int count);
}
