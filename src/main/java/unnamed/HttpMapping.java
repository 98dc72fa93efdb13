/*
 * Runtime-retained method annotation giving an HTTP method name, an optional path that is empty by
 * default, and whether the request carries a body.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpMapping {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
