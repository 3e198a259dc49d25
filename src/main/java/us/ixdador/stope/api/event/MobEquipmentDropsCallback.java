package us.ixdador.stope.api.event;

import java.util.function.Consumer;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1542;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when a mob dies and its equipment drops are decided.
@FunctionalInterface
@ApiStatus.Experimental
public interface MobEquipmentDropsCallback {
	Event<MobEquipmentDropsCallback> EVENT = CallbackEvents.mobEquipmentDropsListeners;

	/**
	 * Drops is NonExtendable, so listeners call it and do not implement it. The three-argument
	 * forceDrop also hands over the spawned item entity.
	 */
	void onEquipmentDrops(class_1308 mob, Drops drops);

	/// View of the dying mob's equipment drops.
	@ApiStatus.Experimental
	@ApiStatus.NonExtendable
	interface Drops {
		/// The damage source that killed the mob.
		class_1282 source();

		/// The entity credited with the kill, if any.
		@Nullable
		class_1297 killer();

		/// Whether the mob was hit recently.
		boolean recentlyHit();

		/// The drop chance of the item in [slot].
		float dropChance(class_1304 slot);

		/// Drops the item in [slot].
		void forceDrop(class_1304 slot, boolean guaranteed);

		/// Like [#forceDrop(class_1304, boolean)], also passing the dropped item entity to [onDropped].
		void forceDrop(class_1304 slot, boolean guaranteed, Consumer<? super class_1542> onDropped);
	}
}
