// Stand-in for Minecraft 1.20.1's ChunkPos (yarn net.minecraft.util.math.ChunkPos): a chunk's x and z, with its
// first block coordinates, for real.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public int method_8326() {
        return field_9181 << 4;
    }

    public int method_8328() {
        return field_9180 << 4;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof class_1923 pos && field_9181 == pos.field_9181 && field_9180 == pos.field_9180;
    }

    @Override
    public int hashCode() {
        // Hashes as 31 × x + z; the game's ChunkPos instead mixes both coordinates with fixed
        // multipliers.
        return 31 * field_9181 + field_9180;
    }

    @Override
    public String toString() {
        return "[" + field_9181 + ", " + field_9180 + "]";
    }
}
