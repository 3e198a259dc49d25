/*
 * Declares the listener for durability loss on a held item. EVENT aliases
 * HeldItemEvents.wearListeners, while the armor counterpart, ArmorWearCallback, uses a separate
 * field of that class.
 */
package us.ixdador.stope.api.client.event;

import net.minecraft.class_1268;
import net.minecraft.class_1799;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.inventory.HeldItemEvents;

/**
 * Fires when a held item takes durability damage.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ToolWearCallback {
	Event<ToolWearCallback> EVENT =
			HeldItemEvents.wearListeners;
	void onWear(class_1268 hand, int slot, class_1799 stack, int newDurability);
}
