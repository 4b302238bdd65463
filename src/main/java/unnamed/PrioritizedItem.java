/*
 * Abstract carrier of a payload with an optional Integer id and a Priority. Both factories build a
 * PrioritizedItemValue with a null id, at DEFAULT or HIGHEST priority.
 */
package unnamed;

public abstract class PrioritizedItem<T> {

    public static <T> PrioritizedItem<T> ofDefault(T payload) {
        return new PrioritizedItemValue<>(
                /* id= */ null, payload, Priority.DEFAULT);
    }

    public static <T> PrioritizedItem<T> ofHighest(T payload) {
        return new PrioritizedItemValue<>(
                /* id= */ null, payload, Priority.HIGHEST);
    }

    /**
     * Null for items created by either factory.
     */
    public abstract Integer getId();

    public abstract T getPayload();

    public abstract Priority getPriority();
}
