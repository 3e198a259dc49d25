// Stand-in for Minecraft 1.20.1's PassiveEntity (yarn net.minecraft.entity.passive.PassiveEntity): keeps its breeding
// age; a negative age is a baby, as in the game (setBaby gives -24000).
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    private int breedingAge;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Only stores the age, where the game also updates the tracked child flag and runs its grow-up
     * hook when the sign changes.
     */
    public void method_5614(int age) {
        breedingAge = age;
    }

    @Override
    public boolean method_6109() {
        return breedingAge < 0;
    }

    public void method_7217(boolean baby) {
        breedingAge = baby ? -24000 : 0;
    }
}
