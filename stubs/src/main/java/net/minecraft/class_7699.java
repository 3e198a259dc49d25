// Stand-in for Minecraft 1.20.1's FeatureSet (yarn net.minecraft.resource.featuretoggle.FeatureSet): a set of
// enabled feature flags, kept as their ids and equal by content. The public constructor is for the host.
package net.minecraft;

import java.util.Set;

public final class class_7699 {
    private final Set<class_2960> flags;

    public class_7699(Set<class_2960> flags) {
        this.flags = Set.copyOf(flags);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof class_7699 set && flags.equals(set.flags);
    }

    @Override
    public int hashCode() {
        return flags.hashCode();
    }

    @Override
    public String toString() {
        return "FeatureSet" + flags;
    }
}
