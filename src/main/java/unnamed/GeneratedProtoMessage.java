package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Base of messages printed by TextFormatPrinter: their unknown fields, and extensions for extendable ones. */
public abstract class GeneratedProtoMessage implements MessageLite {
    public UnknownFields unknownFields = new UnknownFields();

    /** Calls a getter of a message; a getter that throws is a fault of the message class. */
    public static Object invokeMethod(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    public abstract static class ExtendableMessage extends GeneratedProtoMessage {
        public final List<Map.Entry<ExtensionDescriptor, Object>> extensions = new ArrayList<>();
    }

    public static final class ExtensionDescriptor {
        public final int number;

        public ExtensionDescriptor(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
