// Stand-in for Minecraft 1.20.1's SynchronousResourceReloader (yarn
// net.minecraft.resource.SynchronousResourceReloader): a reloader that does all its work in the apply step.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_4013 extends class_3302 {
    void method_14491(class_3300 manager);

    @Override
    default CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
                                                 class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
        // The apply profiler goes unused in this stub; the game wraps the reload in a profiler
        // tick.
        return synchronizer.method_18352(manager).thenRunAsync(() -> method_14491(manager), applyExecutor);
    }
}
