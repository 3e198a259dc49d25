package us.ixdador.stope.api.event;

import org.jetbrains.annotations.ApiStatus;

/// Outcome of an event callback that can veto an action.
@ApiStatus.Experimental
public enum EventResult {
	/// Let the action proceed.
	PASS,

	/// Stop the action.
	CANCEL
}
