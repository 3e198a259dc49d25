package us.ixdador.stope.impl;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.platform.PlatformInfo;
import us.ixdador.stope.impl.event.StopeEvents;
import us.ixdador.stope.impl.menu.MenuValueSync;

/**
 * Shared library setup.
 */
public final class StopeInit {
    /**
     * Static entry point only.
     */
    private StopeInit() {}

    /**
     * Initializes the shared events and menu value sync, then logs the
     * loader it runs on.
     */
    public static void init() {
        StopeEvents.init();
        MenuValueSync.init();
        // Logged only after both inits above return without throwing.
        Stope.LOG.info("Stope initialized on {}", PlatformInfo.loaderName());
    }
}
