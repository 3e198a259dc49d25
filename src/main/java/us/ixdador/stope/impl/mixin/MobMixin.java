/*
 * Adds herd, control-state and footfall-tracker fields to every class_1308 through MobExt, and
 * hooks four methods. The end of each server tick runs ControlDriver, GroupManager and the
 * footfall tracker. A head and tail pair around method_5980 reports target changes to
 * CallbackEvents. The spawn check lets CallbackEvents veto a spawn whose reason is field_16459.
 * The drop method hands off to EquipmentDrops before its own code.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.ixdador.stope.impl.ai.ControlDriver;
import us.ixdador.stope.impl.ai.ControlState;
import us.ixdador.stope.impl.event.CallbackEvents;
import us.ixdador.stope.impl.event.EquipmentDrops;
import us.ixdador.stope.impl.event.FootfallTracker;
import us.ixdador.stope.impl.group.GroupManager;
import us.ixdador.stope.impl.group.Herd;
import us.ixdador.stope.impl.mob.MobExt;

/**
 * Runs the control-state ticker and owns the herd pointer and footfall
 * tracker for every mob.
 */
@Mixin(class_1308.class)
public abstract class MobMixin implements MobExt {
    /**
     * Herd and control state stay null until their setters are called; nothing here creates them.
     */
    @Unique
    private Herd stope$herd;
    @Unique
    private ControlState stope$control;
    @Unique
    private FootfallTracker stope$footfall;

    @Override
    public Herd stope$herd() {
        return stope$herd;
    }

    @Override
    public void stope$setHerd(final Herd herd) {
        stope$herd = herd;
    }

    @Override
    public ControlState stope$control() {
        return stope$control;
    }

    @Override
    public void stope$setControl(final ControlState control) {
        stope$control = control;
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void stope$onTick(final CallbackInfo ci) {
        final class_1308 self = (class_1308) (Object) this;
        // Mobs whose level is not a class_3218 stop here, so none of the systems below run for
        // them.
        if (!(self.method_37908() instanceof final class_3218 level)) return;
        // Each server tick runs the control driver, then group management, then footfall tracking,
        // in that order.
        ControlDriver.tick(self, level);
        GroupManager.onMobTick(self, level);
        // The tracker is created on the first server tick. It is not written to NBT here, so after
        // a reload it starts fresh.
        if (stope$footfall == null) stope$footfall = new FootfallTracker();
        stope$footfall.mobTicked(self);
    }

    @Unique
    private class_1309 stope$previousTarget;

    @Inject(method = "method_5980", at = @At("HEAD"))
    private void stope$beforeSetTarget(final class_1309 target, final CallbackInfo ci) {
        // Records the target before method_5980 changes it, so the tail hook can compare against
        // it.
        stope$previousTarget = ((class_1308) (Object) this).method_5968();
    }

    @Inject(method = "method_5980", at = @At("TAIL"))
    private void stope$afterSetTarget(final class_1309 target, final CallbackInfo ci) {
        final class_1308 self = (class_1308) (Object) this;
        final class_1309 previous = stope$previousTarget;
        // Cleared at once so the mob holds no reference to the old target between calls.
        stope$previousTarget = null;
        final class_1309 now = self.method_5968();
        // Only report actual changes, and only on the server.
        if (now == previous || self.method_37908().method_8608()) return;
        // Either previous or now may be null, as when a target is first set or later cleared.
        CallbackEvents.mobTargetChanged(self, previous, now);
    }

    /**
     * Asks the NaturalSpawnCallback listeners once a natural spawn has passed the mob's own rules.
     */
    @Inject(method = "method_5979", at = @At("RETURN"), cancellable = true)
    private void stope$allowNaturalSpawn(final class_1936 level, final class_3730 reason, final CallbackInfoReturnable<Boolean> cir) {
        // Vetoes only when the default check already allowed the spawn, the reason is field_16459
        // and the level is a class_3218. A false from the listeners turns the result to false,
        // never the other way.
        if (cir.getReturnValueZ() && reason == class_3730.field_16459 && level instanceof final class_3218 server
                && !CallbackEvents.naturalSpawnAllowed(server, (class_1308) (Object) this)) cir.setReturnValue(false);
    }

    @Inject(method = "method_6099", at = @At("HEAD"))
    private void stope$beforeEquipmentDrops(final class_1282 source, final int lootingModifier, final boolean allowDrops, final CallbackInfo ci) {
        // Runs at the head, before the default drop code, and passes allowDrops through unchanged.
        EquipmentDrops.beforeVanillaDrops((class_1308) (Object) this, source, allowDrops);
    }
}
