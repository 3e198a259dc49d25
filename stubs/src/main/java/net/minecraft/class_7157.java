// Stand-in for Minecraft 1.20.1's CommandRegistryAccess (yarn net.minecraft.command.CommandRegistryAccess): the
// registries that command arguments look up; handed to command registration and not read by Stope.
package net.minecraft;

public interface class_7157 {
}
