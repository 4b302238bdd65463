package unnamed;

import java.util.Objects;

/** The value class of PrioritizedItem. */
final class PrioritizedItemValue<T> extends PrioritizedItem<T> {
    private final Integer id;
    private final T payload;
    private final Priority priority;

    PrioritizedItemValue(Integer id, T payload, Priority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.id = id;
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PrioritizedItem)) {
            return false;
        }
        PrioritizedItem<?> that = (PrioritizedItem<?>) o;
        return Objects.equals(id, that.getId()) && payload.equals(that.getPayload()) && priority == that.getPriority();
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, payload, priority);
    }
}
