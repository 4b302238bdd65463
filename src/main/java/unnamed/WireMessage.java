package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * Base of the measurement engine's wire messages (events, user properties, upload bundles,
 * audience filters and their results). Each field is kept by its number; the subclass names the
 * kind of each number in its schema and gives the typed getters. The binary form is the protobuf
 * wire format, written and read through the coded streams of the served protobuf runtime.
 */
public abstract class WireMessage implements MessageOrBuilder, Cloneable {
    public static final int INT = 1;
    public static final int LONG = 2;
    public static final int BOOL = 3;
    public static final int DOUBLE = 4;
    public static final int STRING = 5;
    public static final int INT_LIST = 6;
    public static final int LONG_LIST = 7;
    public static final int STRING_LIST = 8;

    /** The kinds of a message's fields, field n at index n - 1. */
    public static final class Schema {
        public final Object[] fields;

        /** Each kind is one of the constants, a Supplier of a nested message, or a Repeated one. */
        public Schema(Object... fields) {
            this.fields = fields;
        }
    }

    /** The kind of a nested message field. */
    public static Supplier<WireMessage> message(Supplier<WireMessage> type) {
        return type;
    }

    /** The kind of a repeated nested message field. */
    public static Repeated repeated(Supplier<WireMessage> type) {
        return new Repeated(type);
    }

    public static final class Repeated {
        public final Supplier<WireMessage> type;

        Repeated(Supplier<WireMessage> type) {
            this.type = type;
        }
    }

    public Object[] values;

    protected WireMessage() {
        values = new Object[schema().fields.length + 1];
    }

    public abstract Schema schema();

    /** A builder holding a copy of this message; the subclasses with builders override it. */
    public GeneratedMessageBase newBuilderForType() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no builder");
    }

    public GeneratedMessageBase toBuilder() {
        GeneratedMessageBase builder = newBuilderForType();
        builder.instance = copy();
        return builder;
    }

    /** A copy whose lists can be changed without changing this message. */
    public WireMessage copy() {
        try {
            WireMessage copy = (WireMessage) super.clone();
            copy.values = values.clone();
            for (int i = 0; i < copy.values.length; i++) {
                if (copy.values[i] instanceof List) {
                    copy.values[i] = new ArrayList<>((List<?>) copy.values[i]);
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final boolean has(int number) {
        return values[number] != null;
    }

    public final int getInt(int number) {
        return values[number] == null ? 0 : (Integer) values[number];
    }

    public final long getLong(int number) {
        return values[number] == null ? 0L : (Long) values[number];
    }

    public final boolean getBool(int number) {
        return values[number] != null && (Boolean) values[number];
    }

    public final double getDouble(int number) {
        return values[number] == null ? 0.0d : (Double) values[number];
    }

    public final String getString(int number) {
        return values[number] == null ? "" : (String) values[number];
    }

    /** A nested message, or an empty one of its type when unset. */
    public final WireMessage getMessage(int number) {
        if (values[number] != null) {
            return (WireMessage) values[number];
        }
        return (WireMessage) ((Supplier<?>) schema().fields[number - 1]).get();
    }

    @SuppressWarnings("unchecked")
    public final <T> List<T> getList(int number) {
        return values[number] == null ? Collections.<T>emptyList() : Collections.unmodifiableList((List<T>) values[number]);
    }

    public final int count(int number) {
        return values[number] == null ? 0 : ((List<?>) values[number]).size();
    }

    public final void set(int number, Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        values[number] = value;
    }

    public final void clear(int number) {
        values[number] = null;
    }

    @SuppressWarnings("unchecked")
    public final List<Object> mutableList(int number) {
        if (values[number] == null) {
            values[number] = new ArrayList<>();
        }
        return (List<Object>) values[number];
    }

    public final void add(int number, Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        mutableList(number).add(value);
    }

    public final void addAll(int number, Iterable<?> list) {
        for (Object value : list) {
            add(number, value);
        }
    }

    public final void setAt(int number, int index, Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        mutableList(number).set(index, value);
    }

    public final void removeAt(int number, int index) {
        mutableList(number).remove(index);
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writeTo(out);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException("writing to a byte array failed", e);
        }
        return bytes.toByteArray();
    }

    public final void writeTo(CodedOutputStream out) throws IOException {
        Object[] kinds = schema().fields;
        for (int n = 1; n < values.length; n++) {
            Object value = values[n];
            if (value == null) {
                continue;
            }
            Object kind = kinds[n - 1];
            if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    writeValue(out, n, kind, element);
                }
            } else {
                writeValue(out, n, kind, value);
            }
        }
    }

    private static void writeValue(CodedOutputStream out, int n, Object kind, Object value) throws IOException {
        if (value instanceof WireMessage) {
            out.writeByteArray(n, ((WireMessage) value).toByteArray());
        } else if (value instanceof Integer) {
            out.writeInt32(n, (Integer) value);
        } else if (value instanceof Long) {
            out.writeInt64(n, (Long) value);
        } else if (value instanceof Boolean) {
            out.writeBool(n, (Boolean) value);
        } else if (value instanceof Double) {
            out.writeDouble(n, (Double) value);
        } else {
            out.writeString(n, (String) value);
        }
    }

    /** Reads the fields of bytes into this message: single fields are replaced, repeated ones appended, unknown ones skipped. */
    public final void mergeFrom(byte[] bytes) throws ProtoException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            Object[] kinds = schema().fields;
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                int n = WireFormat.getTagFieldNumber(tag);
                if (n < 1 || n > kinds.length) {
                    if (!in.skipField(tag)) {
                        break;
                    }
                    continue;
                }
                Object kind = kinds[n - 1];
                if (kind instanceof Repeated) {
                    WireMessage element = ((Repeated) kind).type.get();
                    element.mergeFrom(in.readByteArray());
                    add(n, element);
                } else if (kind instanceof Supplier) {
                    WireMessage element = ((WireMessage) values[n] != null) ? ((WireMessage) values[n]).copy() : (WireMessage) ((Supplier<?>) kind).get();
                    element.mergeFrom(in.readByteArray());
                    values[n] = element;
                } else {
                    switch ((Integer) kind) {
                        case INT:
                            values[n] = in.readInt32();
                            break;
                        case LONG:
                            values[n] = in.readInt64();
                            break;
                        case BOOL:
                            values[n] = in.readBool();
                            break;
                        case DOUBLE:
                            values[n] = in.readDouble();
                            break;
                        case STRING:
                            values[n] = in.readString();
                            break;
                        case INT_LIST:
                            add(n, in.readInt32());
                            break;
                        case LONG_LIST:
                            add(n, in.readInt64());
                            break;
                        default:
                            add(n, in.readString());
                            break;
                    }
                }
            }
        } catch (ProtoException e) {
            throw e;
        } catch (IOException | RuntimeException e) {
            throw new ProtoException(e.getMessage());
        }
    }
}
