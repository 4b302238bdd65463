package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Checks one field against one constraint annotation, with the validator that the annotation's
 * {@link ValidatorAnnotation} names for the field's type.
 */
public class FieldValidator {
    public final ConstraintValidator<Annotation, Object> validator;

    @SuppressWarnings("unchecked")
    public FieldValidator(String fullName, Annotation annotation, Class<?> fieldType) throws ValidationException {
        ValidatorAnnotation meta = annotation.annotationType().getAnnotation(ValidatorAnnotation.class);
        Class<?> chosen = null;
        for (Class<?> candidate : meta.value()) {
            Class<?> valueType = valueType(candidate);
            if (valueType != null && valueType.isAssignableFrom(boxed(fieldType))) {
                chosen = candidate;
                break;
            }
        }
        if (chosen == null) {
            throw new ValidationException("No validator of " + annotation.annotationType().getSimpleName()
                    + " for " + fieldType.getName() + " (" + fullName + ")");
        }
        try {
            validator = (ConstraintValidator<Annotation, Object>) chosen.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ValidationException("Cannot create " + chosen.getName() + ": " + e);
        }
        validator.initialize(fullName, annotation);
    }

    /** The T of ConstraintValidator<A, T> that the class implements. */
    static Class<?> valueType(Class<?> validatorClass) {
        for (Type t : validatorClass.getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ConstraintValidator.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[1];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
        }
        return null;
    }

    static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == boolean.class) return Boolean.class;
        if (type == char.class) return Character.class;
        if (type == float.class) return Float.class;
        return Double.class;
    }

    public void validate(Object value) throws ValidationException {
        if (!validator.isValid(value)) {
            throw new ValidationException(validator.getMessage());
        }
    }
}
