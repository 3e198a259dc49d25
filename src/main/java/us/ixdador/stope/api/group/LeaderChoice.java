package us.ixdador.stope.api.group;

import org.jetbrains.annotations.ApiStatus;

/**
 * How a {@link MobGroup}'s leader is chosen.
 */
@ApiStatus.Experimental
public enum LeaderChoice {
	/** No leader chosen. */
	NONE,
	/**
	 * Only the choices other than NONE select a leader.
	 */
	OLDEST,
	LARGEST
}
