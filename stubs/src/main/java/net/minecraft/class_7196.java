// Stand-in for Minecraft 1.20.1's IntegratedServerLoader (yarn net.minecraft.server.integrated.IntegratedServerLoader):
// creating and starting a world is the stand-in host's work, so this keeps each request, in order, for the
// host to carry out.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_7196 {
    /** One request to create and start a world, by the world's name. */
    public record Request(String levelName) {
    }

    public final List<Request> requests = new ArrayList<>();

    public void method_41895(String levelName, class_1940 levelInfo, class_5285 generatorOptions,
                             Function<class_5455, class_7723> dimensions) {
        // Only the name is kept; the level info, generator options and dimensions go unused.
        requests.add(new Request(levelName));
    }
}
