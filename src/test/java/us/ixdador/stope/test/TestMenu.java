/*
 * Builds the test mod's menu and opens it the way a mod would. type registers a menu type whose
 * client factory reads the container size back from the opening bytes. open sends a menu through
 * Menus.open with that size written, ticks the client once, and returns the menu held by the
 * client's screen. The menu carries its type and a ValueTable through MenuExt for Stope's menu
 * code.
 */
package us.ixdador.stope.test;

import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_3917;

import us.ixdador.stope.api.client.MenuScreenBindings;
import us.ixdador.stope.api.menu.Menus;
import us.ixdador.stope.api.registry.Registrar;
import us.ixdador.stope.impl.menu.MenuExt;
import us.ixdador.stope.impl.menu.ValueTable;
import us.ixdador.stope.impl.mixin.AbstractContainerMenuAccessor;

/**
 * The calling mod's menu: a container of its own in rows of nine, then the player's main inventory and hotbar.
 * It implements the two interfaces Stope's mixins add to every menu, as the mixins do.
 */
public class TestMenu extends class_1703 implements AbstractContainerMenuAccessor, MenuExt {
    private static final Registrar REGISTRAR = Registrar.of(TestMod.ID);
    public static final class_1792 STONE = REGISTRAR.item("inventory_stone", () -> new class_1792(new class_1792.class_1793())).get();
    public static final class_1792 PEARL =
        REGISTRAR.item("inventory_pearl", () -> new class_1792(new class_1792.class_1793().method_7889(16))).get();
    public static final class_1792 TOOL =
        REGISTRAR.item("inventory_tool", () -> new class_1792(new class_1792.class_1793().method_7895(100))).get();

    private final class_3917<?> type;
    public final class_1277 container;
    /**
     * Null until stope$setValues is called.
     */
    private ValueTable values;

    public TestMenu(class_3917<?> type, int syncId, class_1661 inventory, int size) {
        super(type, syncId);
        this.type = type;
        this.container = new class_1277(size);
        for (int i = 0; i < size; i++) {
            // Container slot i goes to column i % 9 and row i / 9, 18 apart from (8, 18); slot 10,
            // for example, sits at (26, 36).
            method_7621(new class_1735(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        for (int i = 0; i < 36; i++) {
            // The index (i + 9) % 36 places inventory slots 9 to 35 in the first 27 positions and
            // hotbar slots 0 to 8 last, 4 lower than the grid. For example, i = 27 maps to slot 0
            // at (8, 142).
            method_7621(new class_1735(inventory, (i + 9) % 36, 8 + i % 9 * 18, 84 + i / 9 * 18 + (i < 27 ? 0 : 4)));
        }
    }

    /**
     * A menu type from Registrar.menuType, whose client menu reads its container size from the opening bytes, bound
     * to {@link TestScreen}.
     */
    public static class_3917<TestMenu> type(String path) {
        // The factory needs its own type, which doesn't exist until menuType returns, so the
        // lambda reads it from the reference after set.
        AtomicReference<class_3917<TestMenu>> type = new AtomicReference<>();
        type.set(REGISTRAR.<TestMenu>menuType(path,
            (syncId, inventory, extra) -> new TestMenu(type.get(), syncId, inventory, extra.method_10816())).get());
        MenuScreenBindings.bind(type::get, TestScreen::new);
        return type.get();
    }

    public static class_3908 provider(class_3917<?> type, int size) {
        return new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Test menu");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
                return new TestMenu(type, syncId, inventory, size);
            }
        };
    }

    /** Opens a menu with {@code size} container slots for the host's player through Menus.open; returns the client's. */
    public static TestMenu open(class_3917<TestMenu> type, int size) {
        Host host = Host.get();
        // The size is written into the opening bytes, which the client factory reads back with
        // method_10816.
        Menus.open(host.player(), provider(type, size), extra -> extra.method_10804(size));
        // One client tick lets the client open the screen; the cast relies on the bound TestScreen
        // being the one shown.
        host.clientTick(1);
        return ((TestScreen) host.client.field_1755).method_17577();
    }

    public static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_3917<?> stope$menuType() {
        return type;
    }

    @Override
    public ValueTable stope$values() {
        return values;
    }

    @Override
    public void stope$setValues(ValueTable values) {
        this.values = values;
    }
}
