// Stand-in for Minecraft 1.20.1's BlockHitResult (yarn net.minecraft.util.hit.BlockHitResult): a ray's hit on
// a block: point, side, block position and whether the ray started inside it.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean insideBlock;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.side = side;
        this.blockPos = blockPos;
        this.insideBlock = insideBlock;
    }

    public class_2338 method_17777() {
        return blockPos;
    }

    @Override
    public class_239.class_240 method_17783() {
        return class_239.class_240.field_1332;
    }

    @Override
    public String toString() {
        return "BlockHitResult[" + method_17784() + " on " + side + " of " + blockPos + (insideBlock ? ", inside" : "") + "]";
    }
}
