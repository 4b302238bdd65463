package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Field constraint checked by {@link ArgsValidator}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidatorAnnotation(ArgsValidator.class)
public @interface ArgsSpec {
    String message() default "%s must not be empty";
}
