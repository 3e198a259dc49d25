// Stand-in for Fabric Loader's Version: a mod's version as its fabric.mod.json gives it.
package net.fabricmc.loader.api;

@FunctionalInterface
public interface Version {
    String getFriendlyString();
}
