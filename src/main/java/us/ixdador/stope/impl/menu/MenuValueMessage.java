package us.ixdador.stope.impl.menu;

/**
 * The menu payloads. {@link ValueTable} is the server-side table itself —
 * long values channel, fluid amounts channel — and the two {@code Received}
 * forms are what their decoders produce on the client.
 */
public sealed interface MenuValueMessage permits ValueTable, MenuValueSync.Received, MenuValueSync.FluidsReceived {
	
}
