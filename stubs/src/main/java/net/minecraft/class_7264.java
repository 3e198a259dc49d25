// Stand-in for Minecraft 1.20.1's ChestBoatEntity (yarn net.minecraft.entity.vehicle.ChestBoatEntity): a boat whose
// item is the registry's "<type>_chest_boat" ("bamboo_chest_raft" for bamboo); its chest is not rebuilt.
package net.minecraft;

public class class_7264 extends class_1690 {
    public class_7264(class_1299<? extends class_1690> type, class_1937 world) {
        super(type, world);
    }

    public class_7264(class_1937 world, double x, double y, double z) {
        this(class_1299.field_38096, world);
        method_5859(x, y, z);
    }

    @Override
    public class_1792 method_7557() {
        class_1690.class_1692 variant = method_47885();
        String path = variant == class_1690.class_1692.field_40161 ? "bamboo_chest_raft" : variant.name + "_chest_boat";
        return class_7923.field_41178.method_10223(new class_2960("minecraft", path));
    }
}
