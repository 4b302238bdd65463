package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Field constraint checked by {@link CharArrayValidator}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidatorAnnotation(CharArrayValidator.class)
public @interface CharArrayConstraint {
    String message() default "%s must not be empty";
}
