// Stand-in for Minecraft 1.20.1's WalkTarget (yarn net.minecraft.entity.ai.brain.WalkTarget): where to walk, how fast
// and how close counts as arrived.
package net.minecraft;

public class class_4142 {
    private final class_243 pos;
    private final float speed;
    private final int completionRange;

    public class_4142(class_243 pos, float speed, int completionRange) {
        // The exact point is kept in this stub; the game floors it to a block position target.
        this.pos = pos;
        this.speed = speed;
        this.completionRange = completionRange;
    }

    @Override
    public String toString() {
        return "WalkTarget[" + pos + ", " + speed + ", " + completionRange + "]";
    }
}
