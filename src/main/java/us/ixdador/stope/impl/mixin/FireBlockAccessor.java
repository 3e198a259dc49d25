/*
 * Invokers on class_2358 that set a block's ignite and burn odds and read those two odds back for
 * a block state.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_2248;
import net.minecraft.class_2358;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the fire block's flammability table.
 */
@Mixin(class_2358.class)
public interface FireBlockAccessor {
    /**
     * Takes the ignite odds first and the burn odds second, the same two values the readers below
     * return.
     */
    @Invoker("method_10189")
    void stope$setFlammable(class_2248 block, int igniteOdds, int burnOdds);

    @Invoker("method_10191")
    int stope$igniteOdds(class_2680 state);

    @Invoker("method_10190")
    int stope$burnOdds(class_2680 state);
}
