// Stand-in for Minecraft 1.20.1's ResourceManager (yarn net.minecraft.resource.ResourceManager): the packs' files
// by id; the host's implementation is net.fabricmc.loader.launch.PackResourceManager.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface class_3300 extends class_5912 {
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate);

    Stream<class_3262> method_29213();
}
