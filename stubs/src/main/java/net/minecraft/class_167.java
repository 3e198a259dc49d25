// Stand-in for Minecraft 1.20.1's AdvancementProgress (yarn net.minecraft.advancement.AdvancementProgress): which of an
// advancement's criteria a player has obtained; done once every one is (an advancement without criteria never is).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_167 {
    private final Map<String, Boolean> obtained = new LinkedHashMap<>();

    class_167(Set<String> criteria) {
        for (String name : criteria) {
            obtained.put(name, false);
        }
    }

    public boolean method_740() {
        return !obtained.isEmpty() && !obtained.containsValue(false);
    }

    boolean obtain(String name) {
        return obtained.replace(name, false, true);
    }

    boolean isObtained(String name) {
        return Boolean.TRUE.equals(obtained.get(name));
    }
}
