package us.ixdador.stope.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stope's shared identity: its mod id and its logger.
 */
public final class Stope {

    public static final String MOD_ID = "stope";

    /**
     * The logger is named by the mod ID, so every line logged through it carries that name.
     */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

    private Stope() {}
}
