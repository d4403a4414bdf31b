/*
 * Annotation kept at runtime for fields and methods. value is the name used when writing. Any
 * alternate names are also accepted when reading, as EnumNameAdapter does for enum constants.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface AlternateName {
    String value();

    String[] alternate() default {};
}
