package us.ixdador.stope.test;

import net.fabricmc.api.ModInitializer;

/** The calling mod that the tests play: the host loads it from its own fabric.mod.json. */
public final class TestMod implements ModInitializer {
    public static final String ID = "stopetest";
    public static boolean initialized;

    @Override
    public void onInitialize() {
        initialized = true;
    }
}
