package us.ixdador.stope.api.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_7157;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.event.CallbackEvents;

/// Fired when the server's commands are registered, with the server's brigadier dispatcher.
/// Register your own command trees by adding literals/arguments to the dispatcher.
@FunctionalInterface
@ApiStatus.Experimental
public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = CallbackEvents.commandRegistrationListeners;

	/**
	 * Every listener adds to the one shared dispatcher. Brigadier merges literals of the same name
	 * into a single node.
	 */
	void register(CommandDispatcher<class_2168> dispatcher, class_7157 buildContext);
}
