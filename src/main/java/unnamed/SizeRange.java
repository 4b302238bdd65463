package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Field constraint checked by {@link LengthRule} and {@link MapSizeValidator}. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ValidatorAnnotation({LengthRule.class, MapSizeValidator.class})
public @interface SizeRange {
    int min() default 0;

    int max() default Integer.MAX_VALUE;

    String message() default "%s size must be between %d and %d";
}
