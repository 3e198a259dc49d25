// Stand-in for Minecraft 1.20.1's TestListener (yarn net.minecraft.test.TestListener): told when a game test starts,
// passes and fails.
package net.minecraft;

public interface class_4518 {
    void method_22188(class_4517 test);

    void method_33317(class_4517 test);

    void method_22190(class_4517 test);
}
