package unnamed;

import java.lang.annotation.Annotation;

/**
 * Checks values of type T against a constraint annotation A. Implementations name their three
 * steps differently (initialize/setup/init/setValue, isValid/matches, getMessage/getPattern/
 * getValue); each default hands on to the next name, so an implementation overrides one of
 * each and callers use initialize, isValid and getMessage.
 */
public interface ConstraintValidator<A extends Annotation, T> {
    default void initialize(String name, A constraint) throws ValidationException {
        setup(name, constraint);
    }

    default void setup(String name, A constraint) throws ValidationException {
        init(name, constraint);
    }

    default void init(String name, A constraint) throws ValidationException {
        setValue(name, constraint);
    }

    default void setValue(String name, A constraint) throws ValidationException {
        throw new UnsupportedOperationException(getClass().getName() + " has no initialize");
    }

    default boolean isValid(T value) {
        return matches(value);
    }

    default boolean matches(T value) {
        throw new UnsupportedOperationException(getClass().getName() + " has no isValid");
    }

    /** The message for a value that fails. */
    default String getMessage() {
        return getPattern();
    }

    default String getPattern() {
        return getValue();
    }

    default String getValue() {
        return null;
    }
}
