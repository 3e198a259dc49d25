package us.ixdador.stope.api.menu;

import java.util.Objects;
import java.util.function.IntSupplier;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import net.minecraft.class_1703;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.transfer.FluidAmount;
import us.ixdador.stope.impl.menu.MenuExt;
import us.ixdador.stope.impl.menu.ValueTable;

/**
 * Declares synced menu values and reads them back. On the server, {@code add*} registers a
 * supplier of current data; on a client-built menu the handles carry the same indexes, so
 * {@code get()} returns what the server last synced.
 *
 * <p>Values are matched by index, so they must be added in the same order on the server's menu
 * and on every client-built one.
 */
@ApiStatus.Experimental
public final class MenuValues {
    private final ValueTable table;

    private MenuValues(ValueTable table) {
        this.table = table;
    }

    /**
     * All MenuValues for one menu share one table, made on first use and stored on the menu, so
     * each call keeps appending.
     */
    public static MenuValues of(class_1703 menu) {
        MenuExt ext = MenuExt.of(Objects.requireNonNull(menu, "menu"));
        ValueTable table = ext.stope$values();
        if (table == null) {
            table = new ValueTable(menu.field_7763);
            ext.stope$setValues(table);
        }
        return new MenuValues(table);
    }

    public IntValue addInt(IntSupplier source) {
        Objects.requireNonNull(source, "source");
        // Indexes follow call order across every add method, so server and client menus must call
        // them in the same order.
        int index = table.add(source::getAsInt);
        return () -> (int) table.get(index);
    }

    public LongValue addLong(LongSupplier source) {
        Objects.requireNonNull(source, "source");
        int index = table.add(source::getAsLong);
        return () -> table.get(index);
    }

    public FluidValue addFluid(Supplier<FluidAmount> source) {
        Objects.requireNonNull(source, "source");
        // A null from the source becomes EMPTY. EMPTY is also passed to the table as the object's
        // starting value.
        int index = table.addObject(() -> Objects.requireNonNullElse(source.get(), FluidAmount.EMPTY),
                FluidAmount.EMPTY);
        return () -> (FluidAmount) table.getObject(index);
    }
}
