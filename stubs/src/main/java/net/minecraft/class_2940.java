// Stand-in for Minecraft 1.20.1's TrackedData (yarn net.minecraft.entity.data.TrackedData): a data key, numbered per
// entity class, with its value handler; keys with the same number are equal, as in the game.
package net.minecraft;

public class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    public int method_12713() {
        return id;
    }

    public class_2941<T> method_12712() {
        return handler;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof class_2940<?> data && id == data.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "<entity data: " + id + ">";
    }
}
