// Stand-in for Minecraft 1.20.1's ExperienceOrbEntity (yarn net.minecraft.entity.ExperienceOrbEntity): an orb holding
// an amount of experience. Spawning an amount makes one orb of that amount (the game splits it into several);
// attraction and pickup are not rebuilt.
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.field_6044, world);
        method_5814(x, y, z);
        this.amount = amount;
    }

    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, amount));
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5652(class_2487 tag) {
        // Writes Value as an int and nothing else, where the game writes it as a short beside
        // Health, Age and Count.
        tag.method_10569("Value", amount);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        amount = tag.method_10550("Value");
    }
}
