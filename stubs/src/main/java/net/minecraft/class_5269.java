// Stand-in for Minecraft 1.20.1's MutableWorldProperties (yarn net.minecraft.world.MutableWorldProperties).
package net.minecraft;

public interface class_5269 extends class_5217 {
    void method_187(class_2338 pos, float angle);

    /** A world's spawn point and angle, as set. */
    class Spawn implements class_5269 {
        private class_2338 spawn = class_2338.field_10980;
        private float angle;

        @Override
        public int method_215() {
            return spawn.method_10263();
        }

        @Override
        public int method_144() {
            return spawn.method_10264();
        }

        @Override
        public int method_166() {
            return spawn.method_10260();
        }

        @Override
        public float method_30656() {
            return angle;
        }

        @Override
        public void method_187(class_2338 pos, float angle) {
            this.spawn = pos.method_10062();
            this.angle = angle;
        }
    }
}
