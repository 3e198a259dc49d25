package us.ixdador.stope.api.menu;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.menu.MenuOpening;

/**
 * Opens Stope screens from the server. The client side builds its menu with a
 * {@link MenuFactory}, which reads the extra data written here.
 */
@ApiStatus.Experimental
public final class Menus {
    /** The largest number of extra bytes a menu opening may carry. */
    public static final int MAX_EXTRA_BYTES = 32597;

    private Menus() {}

    /** Opens a menu for {@code player}. {@code extra} writes the client menu factory's input. */
    public static void open(class_3222 player, class_3908 provider, Consumer<class_2540> extra) {
        Objects.requireNonNull(player, "player");
        Objects.requireNonNull(provider, "provider");
        Objects.requireNonNull(extra, "extra");
        // Arguments are checked before MenuOpening runs, so a null throws before anything is
        // opened.
        MenuOpening.open(player, provider, extra);
    }
}
