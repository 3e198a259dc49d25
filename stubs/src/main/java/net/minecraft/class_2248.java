// Stand-in for Minecraft 1.20.1's Block (yarn net.minecraft.block.Block): settings, state manager and default
// state for real (every state gets a raw id in STATE_IDS when the block is made), face and cube tests on shapes,
// and dropping a stack as an item entity. Placement asks nothing of the context; breaking does nothing more.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    public static final class_2361<class_2680> field_10651 = new class_2361<>();

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.method_11668(class_2680::new);
        defaultState = field_10647.method_11662().get(0);
        for (class_2680 state : field_10647.method_11662()) {
            field_10651.method_10205(state);
        }
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    @Nullable
    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.method_7867(this);
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.method_8608() || stack.method_7960()) {
            return;
        }
        // Spawns at the exact centre with no doTileDrops check; the game's adds up to a quarter
        // block of random offset and lowers by half the item's height.
        class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                pos.method_10260() + 0.5, stack);
        world.method_8649(item);
    }

    public static boolean method_9501(class_265 shape, class_2350 face) {
        class_2350.class_2351 axis = face.method_10166();
        boolean positive = face.method_10171() == class_2350.class_2352.field_11056;
        // One box must cover the face alone; the game's compares the shape's whole face with a
        // full square, so several boxes can count.
        for (class_238 box : shape.method_1090()) {
            boolean touches = positive ? box.method_990(axis) >= 1.0 : box.method_1001(axis) <= 0.0;
            if (touches && spans(box, axis)) {
                return true;
            }
        }
        return false;
    }

    public static boolean method_9614(class_265 shape) {
        // Likewise one box must fill the cube, unlike the game's union test.
        for (class_238 box : shape.method_1090()) {
            if (box.method_1001(class_2350.class_2351.field_11048) <= 0.0 && box.method_990(class_2350.class_2351.field_11048) >= 1.0
                    && spans(box, class_2350.class_2351.field_11048)) {
                return true;
            }
        }
        return false;
    }

    // whether the box covers the whole unit square across every axis other than the one given
    private static boolean spans(class_238 box, class_2350.class_2351 skipped) {
        for (class_2350.class_2351 axis : class_2350.class_2351.values()) {
            if (axis != skipped && (box.method_1001(axis) > 0.0 || box.method_990(axis) < 1.0)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
