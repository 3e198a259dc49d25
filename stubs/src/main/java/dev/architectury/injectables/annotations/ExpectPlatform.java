// Stand-in for architectury-injectables' @ExpectPlatform: marks a method whose body each loader's build
// replaces with a call to its platform implementation. Nothing transforms it here; the bodies already call
// the Fabric implementation. @ExpectPlatform.Transformed marks a method whose body has already been routed.
package dev.architectury.injectables.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ExpectPlatform {
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.METHOD)
    @interface Transformed {
    }
}
