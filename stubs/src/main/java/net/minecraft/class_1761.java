// Stand-in for Minecraft 1.20.1's ItemGroup (yarn net.minecraft.item.ItemGroup), a creative tab: its name,
// icon, type and entry collector. Building its entries collects the stacks into a display list and a search
// list for real, then lets Fabric API's modify-entries events (the tab key's, then the one for all tabs)
// change them, as Fabric API does inside the game. Drawing is not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final class_7916 type;
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private class_1799 icon;
    private List<class_1799> displayStacks = new ArrayList<>();
    private List<class_1799> searchTabStacks = new ArrayList<>();

    /**
     * Row and column are dropped here; the game keeps them to place the tab on the creative
     * screen.
     */
    class_1761(class_7915 row, int column, class_7916 type, class_2561 displayName, Supplier<class_1799> iconSupplier,
            class_7914 entryCollector) {
        this.type = type;
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 method_7737() {
        return displayName;
    }

    public class_1799 method_7747() {
        if (icon == null) {
            icon = iconSupplier.get();
        }
        return icon;
    }

    public class_7916 method_47312() {
        return type;
    }

    public Collection<class_1799> method_47313() {
        return displayStacks;
    }

    public Collection<class_1799> method_47310() {
        return searchTabStacks;
    }

    public void method_47306(class_8128 context) {
        List<class_1799> display = new ArrayList<>();
        List<class_1799> search = new ArrayList<>();
        entryCollector.accept(context, stack -> {
            // Every stack is kept here whatever features the context enables; the game leaves out
            // items whose feature is off.
            if (stack.method_7947() != 1) {
                throw new IllegalArgumentException("Stack size must be exactly 1");
            }
            for (class_1799 present : display) {
                if (class_1799.method_31577(present, stack)) {
                    throw new IllegalStateException("Accidentally adding the same item stack twice " + stack
                            + " to a Creative Mode Tab: " + displayName.getString());
                }
            }
            display.add(stack);
            search.add(stack);
        });
        FabricItemGroupEntries entries = new FabricItemGroupEntries(context, display, search);
        class_2960 id = class_7923.field_44687.method_10221(this);
        // A tab with no registry id just skips its own modify event here, where the game throws
        // for an unregistered tab.
        if (id != null) {
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker()
                    .modifyEntries(entries);
        }
        ItemGroupEvents.MODIFY_ENTRIES_ALL.invoker().modifyEntries(this, entries);
        displayStacks = display;
        searchTabStacks = search;
    }

    public enum class_7915 {
    }

    public enum class_7916 {
        field_41052
    }

    public record class_8128(class_7699 features, boolean operator, class_7225.class_7874 registries) {
    }

    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45423(Collection<class_1799> stacks) {
            stacks.forEach(this::method_45420);
        }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    public static class class_7913 {
        private final class_7915 row;
        private final int column;
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> {
        };

        public class_7913(class_7915 row, int column) {
            this.row = row;
            this.column = column;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(row, column, class_7916.field_41052, displayName, iconSupplier, entryCollector);
        }
    }
}
