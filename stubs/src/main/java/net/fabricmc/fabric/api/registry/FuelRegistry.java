// Stand-in for Fabric API's FuelRegistry: burn times kept per item and served back; the game's own fuels are
// not listed.
package net.fabricmc.fabric.api.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

import org.jetbrains.annotations.Nullable;

public interface FuelRegistry {
    FuelRegistry INSTANCE = new Kept();

    @Nullable
    Integer get(class_1935 item);

    void add(class_1935 item, Integer burnTicks);

    final class Kept implements FuelRegistry {
        private final Map<class_1792, Integer> burnTicks = new ConcurrentHashMap<>();

        private Kept() {}

        @Override
        public Integer get(class_1935 item) {
            return burnTicks.get(item.method_8389());
        }

        @Override
        public void add(class_1935 item, Integer ticks) {
            burnTicks.put(item.method_8389(), ticks);
        }
    }
}
