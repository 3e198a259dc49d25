// Stand-in for blaze3d's RenderSystem: a renderer that draws nothing. State calls return at once; render
// calls are queued and run when the stand-in host's frame calls replayQueue, as the render thread would.
package com.mojang.blaze3d.systems;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.blaze3d.pipeline.RenderCall;

public final class RenderSystem {
    private static final Queue<RenderCall> queue = new ConcurrentLinkedQueue<>();

    private RenderSystem() {
    }

    public static void recordRenderCall(RenderCall call) {
        queue.add(call);
    }

    public static void replayQueue() {
        for (RenderCall call = queue.poll(); call != null; call = queue.poll()) {
            call.execute();
        }
    }

    /**
     * Empty like the other state calls; blaze3d's changes OpenGL blend state.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
