// Stand-in for Fabric API's BlockSetTypeRegistry: builds the game's block set type record from the arguments,
// named by the id, and registers it with the game's set types (class_8177.method_49233).
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_8177;

public final class BlockSetTypeRegistry {
    private BlockSetTypeRegistry() {}

    public static class_8177 register(class_2960 id, boolean openableByHand, class_2498 soundGroup,
                                      class_3414 doorClose, class_3414 doorOpen, class_3414 trapdoorClose,
                                      class_3414 trapdoorOpen, class_3414 pressurePlateClickOff,
                                      class_3414 pressurePlateClickOn, class_3414 buttonClickOff,
                                      class_3414 buttonClickOn) {
        return class_8177.method_49233(new class_8177(id.toString(), openableByHand, soundGroup, doorClose, doorOpen,
            trapdoorClose, trapdoorOpen, pressurePlateClickOff, pressurePlateClickOn, buttonClickOff, buttonClickOn));
    }
}
