// Stand-in for Minecraft 1.20.1's InvalidIdentifierException (yarn net.minecraft.util.InvalidIdentifierException):
// thrown when an identifier is not valid.
package net.minecraft;

public class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}
