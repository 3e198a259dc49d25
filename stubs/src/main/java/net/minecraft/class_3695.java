// Stand-in for Minecraft 1.20.1's Profiler (yarn net.minecraft.util.profiler.Profiler): handed to reloaders;
// nothing is profiled here.
package net.minecraft;

public interface class_3695 {
}
