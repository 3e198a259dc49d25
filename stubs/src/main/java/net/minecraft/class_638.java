// Stand-in for Minecraft 1.20.1's ClientWorld (yarn net.minecraft.client.world.ClientWorld): a class_1937 on the
// client, with its own recipe manager and a chunk manager over the chunks the world holds. Particles are not
// made or drawn; each one asked for is kept, in order, as its effect and numbers. Public constructor for the
// stand-in host (an overworld-sized dimension, Y -64 to 320).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    /** One particle asked for: its effect, whether it was forced or important, position and velocity. */
    public record Particle(class_2394 effect, boolean always, double x, double y, double z, double velocityX,
                           double velocityY, double velocityZ) {
    }

    public final List<Particle> particles = new ArrayList<>();
    private final class_631 chunkManager;
    private final class_1863 recipeManager = new class_1863();

    public class_638(class_5321<class_1937> key, class_5455 registries, int loadDistance) {
        super(new class_5269.Spawn(), key, registries, new class_2874(true, -64, 384), true);
        this.chunkManager = new class_631(this, loadDistance);
    }

    /** Takes the time of day the server sent, as the game's time update does. */
    public void timeFromServer(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public class_631 method_2935() {
        return chunkManager;
    }

    @Override
    public class_1863 method_8433() {
        return recipeManager;
    }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY,
                            double velocityZ) {
        particles.add(new Particle(effect, false, x, y, z, velocityX, velocityY, velocityZ));
    }

    @Override
    public void method_8466(class_2394 effect, boolean force, double x, double y, double z, double velocityX,
                            double velocityY, double velocityZ) {
        particles.add(new Particle(effect, force, x, y, z, velocityX, velocityY, velocityZ));
    }

    @Override
    public void method_8494(class_2394 effect, double x, double y, double z, double velocityX, double velocityY,
                            double velocityZ) {
        particles.add(new Particle(effect, true, x, y, z, velocityX, velocityY, velocityZ));
    }

    @Override
    public void method_17452(class_2394 effect, boolean force, double x, double y, double z, double velocityX,
                             double velocityY, double velocityZ) {
        // The force argument is dropped: this call always records true, so a forced particle can't
        // be told from one that was not.
        particles.add(new Particle(effect, true, x, y, z, velocityX, velocityY, velocityZ));
    }
}
