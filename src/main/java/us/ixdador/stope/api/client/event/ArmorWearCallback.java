/*
 * Declares the listener for durability damage to a worn armor piece. EVENT is the same object held
 * in HeldItemEvents.armorWearListeners, so registering through either reaches one event.
 */
package us.ixdador.stope.api.client.event;

import net.minecraft.class_1304;
import net.minecraft.class_1799;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.event.Event;
import us.ixdador.stope.impl.client.inventory.HeldItemEvents;

/**
 * Fires when an equipped armor piece takes durability damage.
 */
@FunctionalInterface
@ApiStatus.Experimental
public interface ArmorWearCallback {
	Event<ArmorWearCallback> EVENT =
			HeldItemEvents.armorWearListeners;
	void onWear(class_1304 armorSlot, int slot, class_1799 oldStack, int newDurability);
}
