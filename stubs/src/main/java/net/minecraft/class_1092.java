// Stand-in for Minecraft 1.20.1's BakedModelManager (yarn net.minecraft.client.render.model.BakedModelManager):
// keeps the baked models by id, which the stand-in host sets after a bake, and a missing model with no
// quads for every id it lacks.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1092 {
    public Map<class_2960, class_1087> models = new HashMap<>();
    /**
     * Unlike the game's missing model, which is a baked cube textured with the missing sprite,
     * this one has no quads at all.
     */
    private final class_1087 missing = new class_1087() {
        private final class_1058 sprite = new class_1058(new class_2960("textures/atlas/blocks.png"),
                new class_2960("missingno"));

        @Override
        public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
            return List.of();
        }

        @Override
        public boolean method_4708() {
            return false;
        }

        @Override
        public boolean method_4712() {
            return false;
        }

        @Override
        public boolean method_24304() {
            return false;
        }

        @Override
        public boolean method_4713() {
            return false;
        }

        @Override
        public class_1058 method_4711() {
            return sprite;
        }

        @Override
        public class_809 method_4709() {
            return class_809.field_4301;
        }

        @Override
        public class_806 method_4710() {
            return class_806.field_4292;
        }
    };

    public class_1087 method_4742(class_1091 id) {
        return models.getOrDefault(id, missing);
    }

    public class_1087 method_4744() {
        return missing;
    }
}
