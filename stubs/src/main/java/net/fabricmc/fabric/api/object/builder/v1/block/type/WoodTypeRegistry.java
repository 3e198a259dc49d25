// Stand-in for Fabric API's WoodTypeRegistry: builds the game's wood type record from the arguments, named by
// the id, and registers it with the game's wood types (class_4719.method_24027).
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_4719;
import net.minecraft.class_8177;

public final class WoodTypeRegistry {
    private WoodTypeRegistry() {}

    public static class_4719 register(class_2960 id, class_8177 setType, class_2498 soundType,
                                      class_2498 hangingSignSoundType, class_3414 fenceGateClose,
                                      class_3414 fenceGateOpen) {
        return class_4719.method_24027(new class_4719(id.toString(), setType, soundType, hangingSignSoundType,
            fenceGateClose, fenceGateOpen));
    }
}
