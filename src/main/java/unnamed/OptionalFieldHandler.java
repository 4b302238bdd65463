package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Validates the constrained fields of a nested object; a null object passes. */
public class OptionalFieldHandler {
    public final List<FieldBinding> bindings = new ArrayList<>();

    public OptionalFieldHandler(String name, Class<?> type) throws ValidationException {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType() == type) {
                    continue;
                }
                FieldBinding binding = new FieldBinding(name, f);
                if (binding.needsValidation()) {
                    bindings.add(binding);
                }
            }
        }
    }

    public void handle(Object value) throws ValidationException {
        if (value == null) {
            return;
        }
        for (FieldBinding binding : bindings) {
            binding.applyTo(value);
        }
    }
}
