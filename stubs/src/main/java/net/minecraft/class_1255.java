// Stand-in for Minecraft 1.20.1's ThreadExecutor (yarn net.minecraft.util.thread.ThreadExecutor): tasks handed to
// it wait on a queue until the host's tick calls runTasks(), which runs them in order.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class class_1255<R extends Runnable> implements Executor {
    private final String name;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    protected class_1255(String name) {
        this.name = name;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_18858(R task) {
        tasks.add(task);
    }

    /** Runs every queued task, including those queued while running, in order. */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
