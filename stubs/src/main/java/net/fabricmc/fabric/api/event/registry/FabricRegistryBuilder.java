// Stand-in for Fabric API's FabricRegistryBuilder: builds a new simple registry (class_2370) and lists it in
// the registry of registries (class_7923.field_41167).
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class FabricRegistryBuilder<T, R extends class_2370<T>> {
    private final class_5321<class_2378<T>> key;
    private final R registry;

    private FabricRegistryBuilder(class_5321<class_2378<T>> key, R registry) {
        this.key = key;
        this.registry = registry;
    }

    public static <T> FabricRegistryBuilder<T, class_2370<T>> createSimple(class_5321<class_2378<T>> key) {
        return new FabricRegistryBuilder<>(key, new class_2370<>(key));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public R buildAndRegister() {
        class_2378.method_10230((class_2378) class_7923.field_41167, key.method_29177(), registry);
        return registry;
    }
}
