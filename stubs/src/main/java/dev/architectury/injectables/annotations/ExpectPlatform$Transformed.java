// Stand-in for architectury-injectables' @ExpectPlatform.Transformed: marks a method whose body has already
// been routed to its platform implementation. Written as a top-level type under the nested type's binary
// name, since Stope's sources import it by that name.
package dev.architectury.injectables.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ExpectPlatform$Transformed {
}
