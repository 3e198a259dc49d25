package us.ixdador.stope.api.client.input;

import org.jetbrains.annotations.ApiStatus;

/**
 * Where a registered key can fire.
 *
 * <ul>
 *   <li>{@link #ANYWHERE} — always, every screen included.</li>
 *   <li>{@link #IN_GAME} — only with no screen open.</li>
 *   <li>{@link #IN_SCREEN} — only with a screen open.</li>
 * </ul>
 */
@ApiStatus.Experimental
public enum KeyContext {
	/**
	 * KeyMappings passes the chosen constant to StopeKeys.register unchanged.
	 */
	ANYWHERE,
	IN_GAME,
	IN_SCREEN,
}
