// Stand-in for Fabric API's ItemGroupEvents: MODIFY_ENTRIES_ALL and one MODIFY_ENTRIES event per tab key; the
// stand-in host invokes them when it builds a tab's entries.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private ItemGroupEvents() {}

    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> BY_TAB = new ConcurrentHashMap<>();

    public static final Event<ModifyEntriesAll> MODIFY_ENTRIES_ALL = EventFactory.createArrayBacked(
        ModifyEntriesAll.class, listeners -> (tab, entries) -> {
            for (ModifyEntriesAll listener : listeners) listener.modifyEntries(tab, entries);
        });

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> tab) {
        return BY_TAB.computeIfAbsent(tab, key -> EventFactory.createArrayBacked(ModifyEntries.class,
            listeners -> entries -> {
                for (ModifyEntries listener : listeners) listener.modifyEntries(entries);
            }));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }

    @FunctionalInterface
    public interface ModifyEntriesAll {
        void modifyEntries(class_1761 tab, FabricItemGroupEntries entries);
    }
}
