/*
 * Method annotation kept at runtime, so reflection can read its route string.
 */
package mvc.ca.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PUT {
    /**
     * Has no default, so every use must give a route.
     */
    String route();
}
