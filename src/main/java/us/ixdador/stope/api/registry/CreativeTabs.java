package us.ixdador.stope.api.registry;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_5321;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.platform.Platform;

/**
 * Adds items to creative tabs.
 */
@ApiStatus.Experimental
public final class CreativeTabs {

    private CreativeTabs() {}

    /**
     * Adds the items the supplier returns just after {@code after}, in the given
     * iteration order.
     */
	public static void addAfter(
		class_5321<class_1761> tab,
		class_1935 after,
		Supplier<Collection<class_1799>> items
	) {
		// Nulls fail at this call instead of later inside the platform. The items supplier is not
		// called here.
		Objects.requireNonNull(tab, "tab");
		Objects.requireNonNull(after, "after");
		Objects.requireNonNull(items, "items");
		Platform.addToCreativeTab(tab, after, items);
	}
}
