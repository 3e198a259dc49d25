// Stand-in for EMI's EmiPlugin: the hook EMI calls on a plugin; whoever plays EMI (a test) calls it.
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
