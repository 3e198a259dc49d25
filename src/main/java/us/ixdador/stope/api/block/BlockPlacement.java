package us.ixdador.stope.api.block;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_2968;
import net.minecraft.class_3218;
import net.minecraft.class_3726;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.block.ShapeCover;

/**
 * Placement questions a block modifier keeps asking: whether a position can accept a block,
 * what an item would place there, and how to write and remove it — each answered the way
 * vanilla answers it.
 */
@ApiStatus.Experimental
public final class BlockPlacement {

    /** What {@link #collisionTop} returns for a block with no collision shape. */
    private static final double NO_COLLISION = -1.0;

    private BlockPlacement() {}

    /** Whether the block at {@code pos} has a sturdy top face. */
    public static boolean sturdyTop(class_1922 level, class_2338 pos) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        // The face asked about is the top, so this gives the same answer as sturdyFace with the up
        // direction.
        return level.method_8320(pos).method_26206(level, pos, class_2350.field_11036);
    }

    /** Whether the block at {@code pos} has a sturdy {@code face}. */
    public static boolean sturdyFace(class_1922 level, class_2338 pos, class_2350 face) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        Objects.requireNonNull(face, "face");
        return level.method_8320(pos).method_26206(level, pos, face);
    }

    /**
     * The state {@code stack} would place at {@code pos}, asked of the item's block with a
     * directional placement context. Nothing comes back when the item is not a block item,
     * when its block gives no state, or when that state cannot survive there.
     *
     * <p>Whether entities stand in the way is not checked; see {@link #isClearOfEntities}.
     */
    public static Optional<class_2680> stateFor(class_3218 level, class_2338 pos, class_1799 stack) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        Objects.requireNonNull(stack, "stack");
        if (stack.method_7909() instanceof class_1747 item) {
            // The placement directions are fixed, so the state never depends on where a player is
            // looking.
            class_2680 state = item.method_7711().method_9605(new class_2968(
                    level, pos, class_2350.field_11033, stack, class_2350.field_11036));
            // A null state means the block refused the placement. A state that cannot survive at
            // this position is dropped too.
            if (state != null && state.method_26184(level, pos)) {
                return Optional.of(state);
            }
        }
        return Optional.empty();
    }

    /**
     * Writes {@code state} at {@code pos}, notifying neighbours and clients. Returns whether the
     * write happened.
     */
    public static boolean place(class_3218 level, class_2338 pos, class_2680 state) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        Objects.requireNonNull(state, "state");
        // Flag 3 is neighbour updates (1) plus client sync (2). The result is false when the level
        // did not change the block.
        return level.method_8652(pos, state, 3);
    }

    /** Destroys the block at {@code pos}, dropping what it drops. */
    public static boolean breakWithDrops(class_3218 level, class_2338 pos) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        // Passing true makes the block drop its items. Breaking an empty position does nothing.
        return level.method_22352(pos, true);
    }

    /**
     * Whether {@code state} is an opaque full cube. A glass block is a full cube yet answers no
     * here, because it does not block light.
     */
    public static boolean isFullOpaqueCube(class_2680 state) {
        // The state is judged in an empty world at the origin. Blocks whose shape depends on their
        // neighbours are therefore judged on their own.
        return Objects.requireNonNull(state, "state")
                .method_26216(class_2682.field_12294, class_2338.field_10980);
    }

    /**
     * The top of the collision shape of the block at {@code pos}, as a fraction of the block
     * — {@code 1} for a full cube, {@code 0.5} for a slab, and {@code -1} for one with no
     * collision.
     */
    public static double collisionTop(class_3218 level, class_2338 pos) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        class_265 shape = level.method_8320(pos).method_26220(level, pos);
        // An empty shape gives -1, so a caller can tell "nothing to stand on" apart from a shape
        // whose top is at 0. A slab's top is the maximum Y of its shape, 0.5.
        return shape.method_1110() ? NO_COLLISION : shape.method_1105(class_2350.class_2351.field_11052);
    }

    /** Whether {@code state}'s collision shape is a full cube. */
    public static boolean isFullCollisionBlock(class_2680 state) {
        // Like isFullOpaqueCube, this is judged in an empty world, with no neighbours taken into
        // account.
        return Objects.requireNonNull(state, "state")
                .method_26234(class_2682.field_12294, class_2338.field_10980);
    }

    /** {@link #isFullCollisionBlock(class_2680)} read off the block at {@code pos}. */
    public static boolean isFullCollisionBlock(class_1922 level, class_2338 pos) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        // Unlike the state-only overload, this one reads the shape with the real level and
        // position.
        return level.method_8320(pos).method_26234(level, pos);
    }

    /** Whether collision is laid flat across the block's top, so a surface can stand on it. */
    public static boolean coversFromAbove(class_1922 level, class_2338 pos) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        // The collision shape here is read at its real position, with its neighbours in place.
        return ShapeCover.coversFromAbove(level.method_8320(pos).method_26220(level, pos));
    }

    /** Whether {@code state} could be placed at {@code pos} without colliding with entities. */
    public static boolean isClearOfEntities(class_1937 level, class_2338 pos, class_2680 state) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(pos, "pos");
        Objects.requireNonNull(state, "state");
        // An empty shape context means no particular entity is asking. Every entity's collision
        // box is counted.
        return level.method_8628(state, pos, class_3726.method_16194());
    }
}
