// Stand-in for Minecraft 1.20.1's ChestBoatEntityModel (yarn
// net.minecraft.client.render.entity.model.ChestBoatEntityModel): a boat model with the chest's parts too.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_7752 extends class_554 {
    private static final List<String> CHEST = List.of("chest_bottom", "chest_lid", "chest_lock");

    public class_7752(class_630 root) {
        super(root);
    }

    @Override
    protected List<String> partNames() {
        List<String> names = new ArrayList<>(super.partNames());
        names.addAll(CHEST);
        return names;
    }

    /**
     * Names only here; the game's model data also gives each part cuboids.
     */
    public static class_5607 method_45708() {
        List<String> names = new ArrayList<>(PARTS);
        names.add("water_patch");
        names.addAll(CHEST);
        return new class_5607(names);
    }
}
