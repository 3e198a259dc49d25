// Stand-in for Minecraft 1.20.1's EntityType (yarn net.minecraft.entity.EntityType): a factory with its dimensions,
// built through its Builder. The types the stand-ins create (player, item, experience orb, boat, chest boat) register
// into the entity type registry from this class's static init.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 =
            register("player", class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715)
                    .method_17687(0.6F, 1.8F));
    public static final class_1299<class_1542> field_6052 =
            register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715)
                    .method_17687(0.25F, 0.25F));
    public static final class_1299<class_1303> field_6044 =
            register("experience_orb", class_1300.<class_1303>method_5903(class_1303::new, class_1311.field_17715)
                    .method_17687(0.5F, 0.5F));
    public static final class_1299<class_1690> field_6121 =
            register("boat", class_1300.<class_1690>method_5903(class_1690::new, class_1311.field_17715)
                    .method_17687(1.375F, 0.5625F));
    public static final class_1299<class_7264> field_38096 =
            register("chest_boat", class_1300.<class_7264>method_5903(class_7264::new, class_1311.field_17715)
                    .method_17687(1.375F, 0.5625F));

    private final class_4049<T> factory;
    final float width;
    final float height;
    private final String name;

    class_1299(class_4049<T> factory, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static <T extends class_1297> class_1299<T> register(String path, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", path),
                builder.method_5905(path));
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return class_7923.field_41177.method_10221(type);
    }

    /**
     * No feature check is made, where the game returns null for a type not enabled in the world.
     */
    public @Nullable T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return class_7923.field_41177.method_47983(this).method_40220(tag);
    }

    @Override
    public String toString() {
        return "EntityType[" + name + "]";
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        @Nullable T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is dropped, where the game's builder keeps it on the type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored, where the game stores it as the type's tracking range.
         */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, width, height, id);
        }
    }
}
