package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldBinding {
    public final Field field;
    public final String name;
    public final List<FieldValidator> validators = new ArrayList<>();
    public OptionalFieldHandler optionalHandler;

    /**
     * Makes the field reflectively readable and collects its validators from its annotations. A
     * ValidationException stops construction.
     */
    public FieldBinding(String name, Field field) throws ValidationException {
        this.name = name;
        this.field = field;
        field.setAccessible(true);

        // Resolve validators and special handlers for each annotation on the field.
        for (Annotation annotation : field.getDeclaredAnnotations()) {
            // Only annotations whose own type carries ValidatorAnnotation are considered. Others
            // are ignored.
            if (annotation.annotationType().getAnnotation(ValidatorAnnotation.class) != null) {
                // FieldMarker is a special annotation that always triggers optional field handling.
                // All other validator annotations create a FieldValidator.
                if (annotation.annotationType() != FieldMarker.class) {
                    this.validators.add(new FieldValidator(this.getFullName(), annotation, field.getType()));
                } else {
                    this.optionalHandler = new OptionalFieldHandler(name, field.getType());
                }
            }
        }
    }

    public final String getFullName() {
        // The binding name, a separator, then the Java field name. This is what each validator
        // receives.
        return name + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzv") + field.getName();
    }

    /**
     * Returns true if this field has any validators or optional field handling.
     */
    public boolean needsValidation() {
        return validators.size() > 0 || optionalHandler != null;
    }

    /**
     * Validates the field value against all registered validators and applies any optional field handling.
     */
    public <T> void applyTo(T target) throws ValidationException {
        try {
            // Validators run in declaration order before the optional handler. The first one that
            // throws stops the rest.
            Object value = field.get(target);

            for (FieldValidator validator : validators) {
                validator.validate(value);
            }

            if (optionalHandler != null) {
                optionalHandler.handle(value);
            }
        } catch (IllegalAccessException e) {
            // Only the access error's message is kept. The original exception is not attached as
            // the cause.
            throw new ValidationException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{x") + e.getMessage());
        }
    }
}
