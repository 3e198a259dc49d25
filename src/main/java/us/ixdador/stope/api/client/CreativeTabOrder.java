package us.ixdador.stope.api.client;

import java.util.LinkedHashSet;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_310;
import net.minecraft.class_7706;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.CreativeTabFill;

/**
 * Every item in the creative category tabs, in tab order.
 *
 * <p>Needs a player, and returns an empty list without one.
 */
@ApiStatus.Experimental
public final class CreativeTabOrder {

    private CreativeTabOrder() {}

    /**
     * Each item a creative category tab holds, once, in the order the tabs list them.
     */
    public static List<class_1792> items() {
        var minecraft = class_310.method_1551();
        var player = minecraft.field_1724;
        if (player == null) {
            // Without a player there are no features, permissions or registries to fill the tabs
            // from.
            return List.of();
        }

        var features = player.field_3944.method_45735();
        // hasPermissions is true only when both checks pass.
        var hasPermissions = player.method_7338() && minecraft.field_1690.method_47395().method_41753();
        var lookup = player.method_37908().method_30349();
        // Fill the tabs for the current features, permissions and registries.
        CreativeTabFill.fill(features, hasPermissions, lookup);

        // Keeps each item once, in first-seen order.
        var order = new LinkedHashSet<class_1792>();
        // Tab order comes from this list; an item in several tabs keeps the position of its first
        // tab.
        for (var tab : class_7706.method_47341()) {
            // Only filled category tabs count.
            if (tab.method_47312() != class_1761.class_7916.field_41052 || CreativeTabFill.isUnfilled(tab)) {
                continue;
            }
            for (var stack : tab.method_47313()) {
                order.add(stack.method_7909());
            }
        }
        // The result is an unmodifiable copy, so later fills do not change a list already
        // returned.
        return List.copyOf(order);
    }
}
