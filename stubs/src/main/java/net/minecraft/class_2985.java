// Stand-in for Minecraft 1.20.1's PlayerAdvancementTracker (yarn net.minecraft.advancement.PlayerAdvancementTracker): a
// player's progress per advancement, for real. Made from the server's loaded advancements, it attaches every criterion
// not yet obtained to its trigger; granting a criterion detaches it. Rewards, toasts and saving are not rebuilt.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final class_3222 owner;
    private final Map<class_161, class_167> progress = new HashMap<>();

    public class_2985(class_2989 loader, class_3222 owner) {
        this.owner = owner;
        for (class_161 advancement : loader.method_12893()) {
            beginTracking(advancement);
        }
    }

    public class_167 method_12882(class_161 advancement) {
        return progress.computeIfAbsent(advancement, each -> new class_167(each.criteria.keySet()));
    }

    public boolean method_12878(class_161 advancement, String criterion) {
        if (!method_12882(advancement).obtain(criterion)) {
            return false;
        }
        // Only the granted criterion is detached here; the game also detaches the others once the
        // whole advancement is done.
        track(advancement, criterion, false);
        return true;
    }

    private void beginTracking(class_161 advancement) {
        class_167 current = method_12882(advancement);
        for (String criterion : advancement.criteria.keySet()) {
            // The game attaches nothing for an advancement that is already done; this stub checks
            // each criterion alone.
            if (!current.isObtained(criterion)) {
                track(advancement, criterion, true);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void track(class_161 advancement, String criterion, boolean begin) {
        class_184 conditions = advancement.criteria.get(criterion);
        class_179 trigger = class_174.method_765(conditions.method_806());
        if (trigger != null) {
            class_179.class_180 container = new class_179.class_180(conditions, advancement, criterion);
            if (begin) {
                trigger.method_792(this, container);
            } else {
                trigger.method_793(this, container);
            }
        }
    }

    @Override
    public String toString() {
        return "PlayerAdvancementTracker[" + owner.method_7334().getName() + "]";
    }
}
