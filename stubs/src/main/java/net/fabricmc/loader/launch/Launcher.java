// Stand-in launcher: starts the mods on the classpath as Fabric Loader and the game would, then plays one short
// run of the game on the stand-in host and prints a line for each step.
package net.fabricmc.loader.launch;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) {
        Host host = Host.get();
        host.startServer();
        host.tick(5);
        host.reloadDataPacks();
        host.reloadClientResources();
        host.join();
        host.clientTick(5);
        host.tick(5);
        host.leave();
        host.stopServer();
    }
}
