package us.ixdador.stope.api.event;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired server-side when a mob takes damage. [amount] is the damage dealt.
/// [attacker] is the entity responsible for the damage; null when there is none.
@FunctionalInterface
@ApiStatus.Experimental
public interface MobHurtCallback {
	Event<MobHurtCallback> EVENT = CallbackEvents.mobHurtListeners;

	/**
	 * Only attacker is marked nullable. amount is passed as a float.
	 */
	void onMobHurt(class_1308 mob, class_1282 source, float amount, @Nullable class_1297 attacker);
}
