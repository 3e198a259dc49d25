// Stand-in for Minecraft 1.20.1's ServerAdvancementLoader (yarn net.minecraft.server.ServerAdvancementLoader): the
// server's loaded advancements by id. The game loads them from data packs; the stand-in host adds them with add.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_2989 {
    private final Map<class_2960, class_161> advancements = new LinkedHashMap<>();

    public @Nullable class_161 method_12896(class_2960 id) {
        return advancements.get(id);
    }

    public Collection<class_161> method_12893() {
        return advancements.values();
    }

    public void add(class_161 advancement) {
        advancements.put(advancement.method_688(), advancement);
    }
}
