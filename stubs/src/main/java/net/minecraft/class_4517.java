// Stand-in for Minecraft 1.20.1's GameTestState (yarn net.minecraft.test.GameTestState): one run of a game test in a
// world at a structure origin, with its listeners. run() (the stand-in's runner for the host and tests) starts it,
// runs its function and completes it, passed or failed by what the function threw; the game's tick-by-tick test
// runner, structures and retries are not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_4517 {
    private final class_4529 function;
    private final class_3218 world;
    private final class_2338 origin;
    private final List<class_4518> listeners = new ArrayList<>();
    private boolean completed;
    private @Nullable Throwable failure;

    public class_4517(class_4529 function, class_3218 world, class_2338 origin) {
        this.function = function;
        this.world = world;
        this.origin = origin;
    }

    public void method_22167(class_4518 listener) {
        listeners.add(listener);
    }

    public String method_22169() {
        return function.templatePath;
    }

    public boolean method_22180() {
        return completed;
    }

    class_3218 world() {
        return world;
    }

    class_2338 origin() {
        return origin;
    }

    public void run() {
        for (class_4518 listener : List.copyOf(listeners)) {
            listener.method_22188(this);
        }
        try {
            function.starter.accept(new class_4516(this));
        } catch (RuntimeException | AssertionError e) {
            failure = e;
        }
        completed = true;
        for (class_4518 listener : List.copyOf(listeners)) {
            if (failure == null) {
                listener.method_33317(this);
            } else {
                listener.method_22190(this);
            }
        }
    }
}
