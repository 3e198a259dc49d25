package us.ixdador.stope.impl.mixin;

import net.minecraft.class_3218;
import net.minecraft.class_5268;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.event.SpawnPoints;

/**
 * Reports the overworld spawn to {@link SpawnPoints} once vanilla's spawn
 * search has placed it, before the bonus chest or at the end of the search.
 */
@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {
    /**
     * Reports the spawn at the call that precedes the bonus-chest step, so listeners see it before
     * any chest is placed.
     */
    @Inject(method = "method_27901", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5455;method_33310(Lnet/minecraft/class_5321;)Ljava/util/Optional;"))
    private static void stope$beforeBonusChest(final class_3218 level, final class_5268 levelData, final boolean generateBonusChest, final boolean debug, final CallbackInfo ci) {
        SpawnPoints.worldSpawnSet(level, levelData);
    }

    @Inject(method = "method_27901", at = @At("TAIL"))
    private static void stope$afterSearch(final class_3218 level, final class_5268 levelData, final boolean generateBonusChest, final boolean debug, final CallbackInfo ci) {
        // Reports at the end only when no bonus chest was asked for. With one, the earlier hook is
        // this method's only report.
        if (!generateBonusChest) SpawnPoints.worldSpawnSet(level, levelData);
    }
}
