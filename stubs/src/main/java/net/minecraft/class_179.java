// Stand-in for Minecraft 1.20.1's Criterion (yarn net.minecraft.advancement.criterion.Criterion): a trigger that player
// advancement trackers attach their criteria's conditions to, and that reads conditions from JSON. Its conditions
// container grants its criterion to a tracker.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.Objects;

public interface class_179<T extends class_184> {
    class_2960 method_794();

    void method_792(class_2985 tracker, class_180<T> conditions);

    void method_793(class_2985 tracker, class_180<T> conditions);

    void method_791(class_2985 tracker);

    T method_795(JsonObject json, class_5257 predicateDeserializer);

    class class_180<T extends class_184> {
        private final T conditions;
        private final class_161 advancement;
        private final String id;

        public class_180(T conditions, class_161 advancement, String id) {
            this.conditions = conditions;
            this.advancement = advancement;
            this.id = id;
        }

        public T method_797() {
            return conditions;
        }

        public void method_796(class_2985 tracker) {
            tracker.method_12878(advancement, id);
        }

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof class_180<?> container && conditions.equals(container.conditions)
                    && advancement.equals(container.advancement) && id.equals(container.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(conditions, advancement, id);
        }
    }
}
