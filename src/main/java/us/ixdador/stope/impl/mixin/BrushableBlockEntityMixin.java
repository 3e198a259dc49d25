/*
 * Brackets class_8174's method_49217 with a head and a tail hook. The head records field_42814
 * before the call. When that table was set and the call left field_42814 null, the tail asks
 * LootAdditionList.brushed for a replacement and stores it in field_42812. The unique field
 * carries the table between the two hooks.
 */
package us.ixdador.stope.impl.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_8174;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.ixdador.stope.impl.loot.LootAdditionList;

/**
 * Lets loot additions replace the item a brushable block hands out.
 */
@Mixin(class_8174.class)
abstract class BrushableBlockEntityMixin {
    @Shadow
    private class_1799 field_42812;

    @Shadow
    private @Nullable class_2960 field_42814;

    @Unique
    private @Nullable class_2960 stope$unpackingTable;

    @Inject(method = "method_49217", at = @At("HEAD"))
    private void stope$noteTable(final class_1657 player, final CallbackInfo ci) {
        // Captured at the head because the field is read again at the tail to see whether the call
        // consumed it.
        stope$unpackingTable = field_42814;
    }

    @Inject(method = "method_49217", at = @At("TAIL"))
    private void stope$replaceItem(final class_1657 player, final CallbackInfo ci) {
        final class_2960 table = stope$unpackingTable;
        // Cleared before any early return, so a table from one call never carries into the next.
        stope$unpackingTable = null;
        final class_1937 level = ((class_2586) (Object) this).method_10997();
        if (table == null || field_42814 != null || level == null) return;
        final class_1799 replacement = LootAdditionList.brushed(table, level.field_9229);
        // An empty replacement leaves the item that the call produced in place.
        if (!replacement.method_7960()) field_42812 = replacement;
    }
}
