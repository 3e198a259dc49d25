// Stand-in for Minecraft 1.20.1's TestFunction (yarn net.minecraft.test.TestFunction): a game test as registered: its
// batch, name, structure and the code that starts it. The public final fields are the stand-in's
// readers for the host and tests.
package net.minecraft;

import java.util.function.Consumer;

public class class_4529 {
    public final String batchId;
    public final String templatePath;
    public final String templateName;
    public final Consumer<class_4516> starter;

    public class_4529(String batchId, String templatePath, String templateName, class_2470 rotation, int tickLimit,
            long duration, boolean required, int requiredSuccesses, int maxAttempts, Consumer<class_4516> starter) {
        // Rotation, tick limit, duration, the required flag, successes and attempts are dropped
        // here; the game keeps each of them.
        this.batchId = batchId;
        this.templatePath = templatePath;
        this.templateName = templateName;
        this.starter = starter;
    }

    @Override
    public String toString() {
        return templatePath;
    }
}
