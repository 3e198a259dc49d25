// Stand-in for Minecraft 1.20.1's ItemGroups (yarn net.minecraft.item.ItemGroups): the registered creative
// tabs, and their shared rebuild, which fills every tab again only when the features, the operator flag or
// the registries differ from the last fill. The game's own vanilla tabs are not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class class_7706 {
    @Nullable
    private static class_1761.class_8128 field_42466;

    private class_7706() {
    }

    public static List<class_1761> method_47341() {
        List<class_1761> groups = new ArrayList<>();
        class_7923.field_44687.forEach(groups::add);
        return groups;
    }

    public static boolean method_47330(class_7699 features, boolean operator, class_7225.class_7874 registries) {
        if (field_42466 != null && field_42466.features().equals(features) && field_42466.operator() == operator
                && field_42466.registries() == registries) {
            return false;
        }
        field_42466 = new class_1761.class_8128(features, operator, registries);
        for (class_1761 group : method_47341()) {
            group.method_47306(field_42466);
        }
        return true;
    }
}
