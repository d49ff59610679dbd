/*
 * Runtime-retained annotation giving a field or method a config key name, plus optional alternate
 * names that default to none.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteConfigKey {

    String value();

    String[] alternate() default {};
}
