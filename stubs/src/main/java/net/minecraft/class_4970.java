// Stand-in for Minecraft 1.20.1's AbstractBlock (yarn net.minecraft.block.AbstractBlock): keeps the block's
// settings and answers shapes, render type, placement and power from them (a full cube unless the block has no
// collision or is air; no power; a neighbour's change is ignored). AbstractBlockState asks its block. The game's
// block rules are not rebuilt.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import org.jetbrains.annotations.Nullable;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    public class_2464 method_9604(class_2680 state) {
        // Air picks the render type here; the game's base class returns one type for all blocks,
        // left to air blocks to override.
        return field_23155.air ? class_2464.field_11455 : class_2464.field_11458;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Air gets an empty outline here; the game's base class gives every block a full cube,
        // which air blocks override.
        return field_23155.air ? class_259.method_1073() : class_259.method_1077();
    }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23155.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
            class_2338 sourcePos, boolean notify) {
    }

    public static class class_2251 {
        boolean collidable = true;
        boolean opaque = true;
        boolean air;
        @Nullable
        class_2248 dropsLike;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 settings = new class_2251();
            // Only four settings are copied; the game's copy also takes hardness, sounds, light
            // and more.
            settings.collidable = block.field_23155.collidable;
            settings.opaque = block.field_23155.opaque;
            settings.air = block.field_23155.air;
            settings.dropsLike = block.field_23155.dropsLike;
            return settings;
        }

        public class_2251 method_9634() {
            collidable = false;
            opaque = false;
            return this;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }

        public class_2251 method_26250() {
            air = true;
            return this;
        }

        public class_2251 method_16228(class_2248 source) {
            // Keeps the block; the game's settings take its loot table id instead.
            dropsLike = source;
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        private class_2680 self() {
            return (class_2680) this;
        }

        public class_2248 method_26204() {
            return field_24739;
        }

        public boolean method_26215() {
            return field_24739.field_23155.air;
        }

        public class_2464 method_26217() {
            return field_24739.method_9604(self());
        }

        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9530(self(), world, pos, context);
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return field_24739.method_9549(self(), world, pos, class_3726.method_16194());
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return field_24739.method_9558(self(), world, pos);
        }

        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) {
            return class_2248.method_9501(method_26220(world, pos), direction);
        }

        public boolean method_26216(class_1922 world, class_2338 pos) {
            return field_24739.field_23155.opaque
                    && class_2248.method_9614(method_26172(world, pos, class_3726.method_16194()));
        }

        public boolean method_26234(class_1922 world, class_2338 pos) {
            return class_2248.method_9614(method_26220(world, pos));
        }

        public int method_26195(class_1922 world, class_2338 pos, class_2350 direction) {
            return field_24739.method_9524(self(), world, pos, direction);
        }
    }
}
