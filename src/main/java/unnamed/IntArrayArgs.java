package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Field constraint checked by {@link IntArrayCheck}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidatorAnnotation(IntArrayCheck.class)
public @interface IntArrayArgs {
    int[] intArr();

    String message() default "%s must be one of the allowed values";
}
