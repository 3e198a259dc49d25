// Stand-in for Minecraft 1.20.1's GameTest annotation (yarn net.minecraft.test.GameTest): a game test method's settings,
// with the game's defaults.
package net.minecraft;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface class_6302 {
    int method_35932() default 100;

    String method_35933() default "defaultBatch";

    int method_35934() default 0;

    boolean method_35935() default true;

    String method_35936() default "";

    long method_35937() default 0L;

    int method_35938() default 1;

    int method_35939() default 1;
}
