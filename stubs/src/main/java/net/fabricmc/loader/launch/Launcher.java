// Stand-in launcher: starts the mods on the classpath as Fabric Loader and the game would, then plays one short
// run of the game on the stand-in host and prints a line for each step; with Stope's -Dstope.shots, the client
// runs from its title screen until the script quits it.
package net.fabricmc.loader.launch;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) {
        Host host = Host.get();
        if (System.getProperty("stope.shots") != null) {
            // A screenshot script plays the client from its title screen, until it quits.
            host.runClient();
            host.stopServer();
            return;
        }
        host.startServer();
        host.tick(5);
        host.reloadDataPacks();
        host.join();
        host.clientTick(5);
        host.tick(5);
        host.leave();
        host.stopServer();
    }
}
