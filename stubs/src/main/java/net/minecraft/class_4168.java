// Stand-in for Minecraft 1.20.1's Activity (yarn net.minecraft.entity.ai.brain.Activity): a named activity of a brain.
// Public constructor (the name) for brains and tests.
package net.minecraft;

public class class_4168 {
    private final String id;

    public class_4168(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
