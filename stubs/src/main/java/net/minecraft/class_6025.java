// Stand-in for Minecraft 1.20.1's Tameable (yarn net.minecraft.entity.Tameable): what has an owner.
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface class_6025 {
    @Nullable UUID method_6139();
}
