/*
 * Opens menus for a server player and admits only menu types created through menuType, so that
 * method must run before a menu of the type can open. menuType records each type in an identity
 * set. open turns the extra data into a size-capped byte array, closes the current menu if one
 * differs, and then passes a TypeCheckedProvider to Platform.openMenu. The wrapper builds the menu
 * and rejects it when its type was never recorded, calling method_7595 on it first.
 */
package us.ixdador.stope.impl.menu;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.menu.MenuFactory;
import us.ixdador.stope.api.menu.Menus;
import us.ixdador.stope.impl.platform.Platform;

public final class MenuOpening {
    private MenuOpening() {}

    /**
     * Menu types registered through {@link #menuType}; only menus of these
     * types can be opened.
     */
    private static final Set<class_3917<?>> TYPES = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    /**
     * The identity set compares types by reference, so only the exact instance returned here
     * passes the check.
     */
    public static <T extends class_1703> class_3917<T> menuType(MenuFactory<T> factory) {
        class_3917<T> type = Platform.menuType(factory);
        TYPES.add(type);
        return type;
    }

    public static void open(class_3222 player, class_3908 provider, Consumer<class_2540> extra) {
        // Fake players return before written runs, so their extra writer is never called.
        if (Platform.isFakePlayer(player)) return;

        // Written before anything opens, so a failing writer leaves the player
        // with their menu untouched
        byte[] bytes = written(extra);

        // Close whatever menu is open first
        if (player.field_7512 != player.field_7498) {
            player.method_7346();
        }

        // Wrapped so menus of unregistered types are refused
        Platform.openMenu(player, new TypeCheckedProvider(provider), bytes);
    }

    /**
     * Example: a writer that emits 10 bytes yields a 10-byte array. Exceeding
     * Menus.MAX_EXTRA_BYTES throws, and no copy is made.
     */
    private static byte[] written(Consumer<class_2540> extra) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        try {
            extra.accept(buf);
            // Counts the bytes written and not yet read, which is everything extra wrote.
            int size = buf.readableBytes();
            if (size > Menus.MAX_EXTRA_BYTES) {
                throw new IllegalArgumentException(
                    "Menu extra data is " + size + " bytes; the limit is " + Menus.MAX_EXTRA_BYTES
                );
            }

            // Copied out before the buffer is released
            byte[] bytes = new byte[size];
            buf.readBytes(bytes);
            return bytes;
        } finally {
            // Runs on every path, including when extra or the limit check throws, so the buffer is
            // always released.
            buf.release();
        }
    }

    /**
     * Passes method_5476 through unchanged and adds the type check only to createMenu.
     */
    private record TypeCheckedProvider(class_3908 provider) implements class_3908 {
        @Override
        public class_2561 method_5476() {
            return provider.method_5476();
        }

        @Override
        public @Nullable class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
            class_1703 menu = provider.createMenu(syncId, inventory, player);
            // A null menu from the wrapped provider is passed through as-is, unchecked.
            if (menu == null || TYPES.contains(menu.method_17358())) {
                return menu;
            }

            // Let the menu clean up before it is refused
            menu.method_7595(player);
            // Thrown after cleanup. The message names the rejected type by its id from
            // class_7923.field_41187.
            throw new IllegalArgumentException(
                "Menus.open needs a menu type from Registrar#menuType, not "
                    + class_7923.field_41187.method_10221(menu.method_17358())
            );
        }
    }
}
