package us.ixdador.stope.api.client.inventory;

import org.jetbrains.annotations.ApiStatus;

/**
 * How an execution ended.
 */
@ApiStatus.Experimental
public enum TransportResult {
	/** The whole plan executed. */
	DONE,
	/**
	 * Unlike DONE, neither of these two values marks the whole plan as executed.
	 */
	REJECTED,
	ABORTED,
}
