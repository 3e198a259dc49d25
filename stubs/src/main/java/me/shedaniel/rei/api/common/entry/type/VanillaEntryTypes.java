// Stand-in for REI's VanillaEntryTypes: the item stack entry type.
package me.shedaniel.rei.api.common.entry.type;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class VanillaEntryTypes {
    public static final EntryType<class_1799> ITEM = EntryType.deferred(new class_2960("minecraft", "item"));

    private VanillaEntryTypes() {
    }
}
