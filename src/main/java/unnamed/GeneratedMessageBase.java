package unnamed;

import java.util.List;

/**
 * Base of the builders of the wire messages: the builder edits its own instance, and after build()
 * the next edit copies the instance first so that the built message stays as it was.
 */
public abstract class GeneratedMessageBase implements ProtoMessage, Cloneable {
    public WireMessage instance;
    public boolean isBuilt;

    protected GeneratedMessageBase(WireMessage defaultInstance) {
        this.instance = defaultInstance.copy();
    }

    public final void copyOnWrite() {
        instance = instance.copy();
    }

    /** The instance, ready to be changed. */
    protected final WireMessage edit() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        return instance;
    }

    public WireMessage build() {
        isBuilt = true;
        return instance;
    }

    @Override
    public GeneratedMessageBase clone() {
        try {
            GeneratedMessageBase copy = (GeneratedMessageBase) super.clone();
            copy.instance = instance.copy();
            copy.isBuilt = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public byte[] toByteArray() {
        return instance.toByteArray();
    }

    @Override
    public ProtoMessage parseFrom(byte[] bytes) throws ProtoException {
        edit().mergeFrom(bytes);
        return this;
    }

    @Override
    public ProtoMessage parseFrom(byte[] bytes, RegistryHolder registry) throws ProtoException {
        return parseFrom(bytes);
    }

    protected final void setField(int number, Object value) {
        edit().set(number, value);
    }

    protected final void clearField(int number) {
        edit().clear(number);
    }

    protected final void addField(int number, Object value) {
        edit().add(number, value);
    }

    protected final void addAllField(int number, Iterable<?> values) {
        edit().addAll(number, values);
    }

    protected final void setFieldAt(int number, int index, Object value) {
        edit().setAt(number, index, value);
    }

    protected final void removeFieldAt(int number, int index) {
        edit().removeAt(number, index);
    }

    protected final <T> List<T> list(int number) {
        return instance.getList(number);
    }
}
