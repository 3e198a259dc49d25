/*
 * Declares the test mod's id and, when the loader starts the mod, creates its boat set with one
 * wood type named boats_birch.
 */
package us.ixdador.stope.test;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2246;

import us.ixdador.stope.api.registry.BoatSet;
import us.ixdador.stope.api.registry.Registrar;

/** The calling mod that the tests play: the host loads it from its own fabric.mod.json. */
public final class TestMod implements ModInitializer {
    /**
     * The namespace used by every test registration and by the shipped data pack.
     */
    public static final String ID = "stopetest";
    /** The mod's boats, made at its start as a mod makes them, so that the client's start gives them renderers. */
    public static BoatSet boats;

    @Override
    public void onInitialize() {
        boats = Registrar.of(ID).boats();
        boats.wood("boats_birch", () -> class_2246.field_10148);
    }
}
