/*
 * Exercises the client rendering API on the Host harness. It covers colormaps made during client
 * initialization and reread on each resource reload, and layers and color providers that end up in
 * Fabric's own registries. It also covers creative tab icon textures, baked models of data and
 * mimic blocks wrapped after baking, and painted boxes that crop a paint block's quads.
 * Colormap.of throws once resources have loaded, so colormaps are made in the nested Client
 * entrypoint. The helpers build registered blocks, named tabs, baked models and render contexts
 * that record what happens, and raw quads whose corners are read back through at.
 */
package us.ixdador.stope.api.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.mesh.MutableQuadView;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1920;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_322;
import net.minecraft.class_326;
import net.minecraft.class_332;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_773;
import net.minecraft.class_777;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.client.ModelBaking;
import us.ixdador.stope.impl.client.TabIconTextures;

class RenderingTest {
    /** The calling mod's client entrypoint: colormaps are made while the client initializes. */
    public static final class Client implements ClientModInitializer {
        /**
         * Static so the test can read what the entrypoint made.
         */
        static Colormap moss;
        static Colormap missing;
        static int mossBeforeReload;

        @Override
        public void onInitializeClient() {
            // The fallback carries a top byte that color drops: before any reload, color(0, 0)
            // gives 0x8B5E3C.
            moss = Colormap.of(new class_2960("stopetest", "colormap/render_moss"), 0xFF8B5E3C);
            // After a reload this colormap still gives its fallback 0x123456, so a colormap that
            // gets no image data keeps the fallback.
            missing = Colormap.of(new class_2960("stopetest", "colormap/render_none"), 0x123456);
            // Read before any resource reload, so it holds the fallback rather than image data.
            mossBeforeReload = moss.color(0, 0);
        }
    }

    @Test
    void aColormapIsReadFromTheClientResourcesOnEachReload() {
        Host host = Host.get();
        assertEquals(0x8B5E3C, Client.mossBeforeReload);

        // After the reload, the two first entries along x differ (0x112233 and 0x445566), so color
        // indexes into the loaded data rather than returning one value.
        host.reloadClientResources();
        assertEquals(0x112233, Client.moss.color(0, 0));
        assertEquals(0x445566, Client.moss.color(1, 0));
        assertEquals(0x123456, Client.missing.color(0, 0));
        // Resources have loaded by now, so a new colormap is refused with IllegalStateException;
        // every colormap must be made before the first reload.
        assertThrows(IllegalStateException.class, () -> Colormap.of(new class_2960("stopetest", "colormap/render_late"), 0));
    }

    @Test
    void layersAndColorsAreRegisteredThroughFabric() {
        class_2248 leaves = block("render_leaves");
        class_2248 grate = block("render_grate");
        class_2248 glass = block("render_glass");
        class_1792 berries = new class_1792(new class_1792.class_1793());
        class_322 blockColor = (state, level, pos, tint) -> 0x00FF00;
        class_326 itemColor = (stack, tint) -> 0x0000FF;

        // Registration goes through suppliers, and the asserts read the results back from
        // BlockRenderLayerMap and ColorProviderRegistry. This shows the calls hand the very same
        // objects to Fabric.
        BlockRendering.cutout(() -> leaves);
        BlockRendering.cutoutMipped(() -> grate);
        BlockRendering.translucent(() -> glass);
        BlockRendering.blockColor(() -> leaves, blockColor);
        BlockRendering.itemColor(() -> berries, itemColor);

        // cutout, cutoutMipped and translucent give three different class_1921 layers, compared by
        // identity.
        assertSame(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getBlockLayer(leaves));
        assertSame(class_1921.method_23579(), BlockRenderLayerMap.INSTANCE.getBlockLayer(grate));
        assertSame(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.getBlockLayer(glass));
        assertSame(blockColor, ColorProviderRegistry.BLOCK.get(leaves));
        assertSame(itemColor, ColorProviderRegistry.ITEM.get(berries));
    }

    @Test
    void aTabIconTextureIsDrawnInPlaceOfItsItemEvenAfterATabFailedToResolve() {
        class_1761 early = tab("early");
        class_1761 late = tab("late");
        class_2960 earlyIcon = new class_2960("stopetest", "textures/render_early.png");
        class_2960 lateIcon = new class_2960("stopetest", "textures/render_late.png");
        // A one-element array lets the lambda see the flag change after registration.
        boolean[] lateMade = {false};
        CreativeTabIcons.texture(() -> early, earlyIcon);
        // This supplier throws until lateMade is set, standing for a tab that cannot be resolved
        // yet.
        CreativeTabIcons.texture(() -> {
            if (!lateMade[0]) {
                throw new IllegalStateException("not made yet");
            }
            return late;
        }, lateIcon);
        class_1799 stack = new class_1799(class_1802.field_17519);
        class_332 graphics = new class_332();

        // CreativeModeInventoryScreenMixin's call
        assertThrows(IllegalStateException.class, () -> TabIconTextures.renderIcon(graphics, stack, 0, 0, early));
        // The failure is not remembered: once the late tab resolves, both registered tabs draw
        // their textures.
        lateMade[0] = true;
        TabIconTextures.renderIcon(graphics, stack, 1, 2, early);
        TabIconTextures.renderIcon(graphics, stack, 3, 4, late);
        // A tab with no registered texture falls through to drawing the item stack.
        TabIconTextures.renderIcon(graphics, stack, 5, 6, tab("plain"));

        // Only each recorded call's first argument is compared: the texture for the registered
        // tabs and the stack for the plain one. The failed call recorded nothing.
        assertEquals(List.of("method_25293 " + earlyIcon, "method_25293 " + lateIcon, "method_51427 " + stack),
                graphics.calls.stream().map(call -> call.name() + " " + call.arguments().get(0)).toList());
    }

    @Test
    void theBakedModelsOfDataAndMimicBlocksAreWrappedAndEmitTheirParts() {
        Host host = Host.get();
        class_2248 fan = block("render_fan");
        class_2248 mimic = block("render_mimic");
        class_2248 glass = block("render_mimicked");
        BlockRendering.translucent(() -> glass);
        class_2960 axle = new class_2960("stopetest", "block/render_axle");
        List<String> emitted = new ArrayList<>();
        // The axle is tied to no block state, so it is added as an extra model to be baked and
        // later fetched through DataModels.model.
        DataModels.extraModel(axle);
        // The value is whether y is above 0. parts always emits the base model and adds the axle
        // only when the value is true.
        DataModels.register(() -> fan, new DataModel<Boolean>() {
            @Override
            public Boolean valueAt(class_1920 level, class_2338 pos) {
                return pos.method_10264() > 0;
            }

            @Override
            public void parts(Boolean spinning, class_2680 state, class_1087 base, Consumer<class_1087> out) {
                out.accept(base);
                if (spinning) {
                    out.accept(DataModels.model(axle));
                }
            }
        });
        // The mimic gives the glass state above y 0 and null at y 0, where its own model is drawn.
        MimicModels.register(() -> mimic, (level, pos) -> pos.method_10264() > 0 ? glass.method_9564() : null);
        Map<class_2960, class_1087> loaded = new HashMap<>();
        loaded.put(class_773.method_3340(fan.method_9564()), emitting("fan", emitted));
        loaded.put(class_773.method_3340(mimic.method_9564()), emitting("mimic", emitted));
        loaded.put(axle, emitting("axle", emitted));
        // The glass model is put only in the client's model manager, not in the bakery's map. Its
        // emission therefore shows the mimic wrapper looks the mimicked model up there.
        host.client.method_1554().models.put(class_773.method_3340(glass.method_9564()), emitting("glass", emitted));
        class_1088 bakery = new class_1088(loaded);
        bakery.method_45876(null);

        // ModelBakeryMixin's call
        ModelBaking.onBaked(bakery.method_4734());
        class_1087 fanModel = bakery.method_4734().get(class_773.method_3340(fan.method_9564()));
        class_1087 mimicModel = bakery.method_4734().get(class_773.method_3340(mimic.method_9564()));
        assertNotSame(loaded.get(class_773.method_3340(fan.method_9564())), fanModel);
        // At y 0 the fan emits only its base and the mimic its own model. At y 1 the fan adds the
        // axle, and the mimic pushes a transform, draws glass and pops.
        for (int y = 0; y < 2; y++) {
            fanModel.emitBlockQuads(null, fan.method_9564(), new class_2338(0, y, 0), null, context(emitted));
            mimicModel.emitBlockQuads(null, mimic.method_9564(), new class_2338(0, y, 0), null, context(emitted));
        }

        // TRANSLUCENT comes from the glass block's layer registered above, given through a quad
        // transform rather than by the glass model.
        assertEquals(List.of("fan", "mimic", "fan", "axle", "push TRANSLUCENT", "glass", "pop"), emitted);
    }

    @Test
    void aPaintedBoxCropsThePaintsQuadsToItsVisibleFacesAndMovesTheirTints() {
        Host host = Host.get();
        class_2248 paint = block("render_paint");
        class_2248 painted = block("render_painted");
        // The paint's provider gives 0x00FF00 only for tint index 1 and -1 otherwise.
        BlockRendering.blockColor(() -> paint, (state, level, pos, tint) -> tint == 1 ? 0x00FF00 : -1);
        // The painted block has the paint state in slot 2 and nothing in any other slot.
        PaintedBox.tint(() -> painted, (level, pos, slot) -> slot == 2 ? paint.method_9564() : null);
        // Unit-square quads for two faces, each corner given as x, y, z, u, v. On the north quad v
        // is 1 where y is 0 and 0 where y is 1.
        Map<class_2350, class_777> quads = Map.of(
                class_2350.field_11043, quad(class_2350.field_11043, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 1, 0),
                class_2350.field_11036, quad(class_2350.field_11036, 0, 1, 0, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 0));
        // Forwards to method_4744's model but reports only the two quads above, and is stored as
        // the paint state's model in the client's model manager.
        host.client.method_1554().models.put(class_773.method_3340(paint.method_9564()), new ForwardingBakedModel() {
            {
                wrapped = host.client.method_1554().method_4744();
            }

            @Override
            public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
                return face == null || !quads.containsKey(face) ? List.of() : List.of(quads.get(face));
            }
        });

        // The box spans y 0 to 0.5 around a hole from 0.25 to 0.75 in x and z.
        class_1087 model = PaintedBox.of(new class_238(0, 0, 0, 1, 0.5, 1))
                .withHole(new class_238(0.25, 0, 0.25, 0.75, 0.5, 0.75))
                .model(paint.method_9564(), 2);

        // The outer north face, cut to the box's height, its texture cut with it.
        List<class_777> north = model.method_4707(null, class_2350.field_11043, null);
        assertEquals(1, north.size());
        // Cropping to y 0.5 moves the top corners from y 1 to 0.5 and their v from 0 to 0.5, so v
        // stays in step with height. The bottom corners keep y 0 and v 1.
        for (int corner = 0; corner < 4; corner++) {
            float y = at(north.get(0), corner, 1);
            assertEquals(y == 0 ? 1 : 0.5f, at(north.get(0), corner, 5));
            assertEquals(y == 0 ? 0 : 0.5f, y);
        }
        // Unculled: the top's four strips around the hole, a half block up, and the hole's wall facing north.
        assertEquals(5, model.method_4707(null, null, null).size());
        // Given the cropped quad's tint index, the painted block's provider gives 0x00FF00, which
        // the paint's provider returns only for tint 1. The tint is carried over to the paint in
        // slot 2.
        class_322 tints = ColorProviderRegistry.BLOCK.get(painted);
        assertEquals(0x00FF00, tints.method_1693(painted.method_9564(), host.level(), class_2338.field_10980,
                north.get(0).method_3359()));
    }

    private static class_2248 block(String name) {
        // Registers a fresh block under the stopetest namespace in class_7923.field_41175 and
        // returns it.
        return class_2378.method_10230(class_7923.field_41175, new class_2960("stopetest", name),
                new class_2248(class_4970.class_2251.method_9637()));
    }

    private static class_1761 tab(String name) {
        return new class_1761.class_7913(null, 0).method_47321(class_2561.method_43470(name)).method_47324();
    }

    /** A baked model that tells when it is drawn. */
    private static class_1087 emitting(String name, List<String> emitted) {
        // Records its name instead of emitting quads, so a test can read the draw order.
        return new ForwardingBakedModel() {
            @Override
            public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos,
                                       Supplier<class_5819> random, RenderContext context) {
                emitted.add(name);
            }
        };
    }

    /** A render context that tells which blend mode each transform gives an unset quad. */
    private static RenderContext context(List<String> emitted) {
        return new RenderContext() {
            @Override
            public void pushTransform(QuadTransform transform) {
                // Each pushed transform is run once on a stub quad whose material starts with
                // BlendMode.DEFAULT. Whatever material the transform sets is recorded through its
                // blend mode.
                RenderMaterial[] material = {new RendererAccess.Material(BlendMode.DEFAULT)};
                transform.transform(new MutableQuadView() {
                    @Override
                    public MutableQuadView material(RenderMaterial set) {
                        material[0] = set;
                        return this;
                    }

                    @Override
                    public RenderMaterial material() {
                        return material[0];
                    }
                });
                emitted.add("push " + material[0].blendMode());
            }

            @Override
            public void popTransform() {
                emitted.add("pop");
            }
        };
    }

    /** A quad with tint index 1 from four corners of x, y, z, u, v. */
    private static class_777 quad(class_2350 face, float... corners) {
        // Eight ints per vertex: x, y and z at offsets 0 to 2, offset 3 skipped, u and v at 4 and
        // 5. The rest stays zero.
        int[] vertices = new int[32];
        for (int corner = 0; corner < 4; corner++) {
            for (int i = 0; i < 5; i++) {
                vertices[corner * 8 + (i < 3 ? i : i + 1)] = Float.floatToRawIntBits(corners[corner * 5 + i]);
            }
        }
        return new class_777(vertices, 1, face, new class_1058(new class_2960("textures/atlas/blocks.png"),
                new class_2960("stopetest", "block/render_paint")), true);
    }

    private static float at(class_777 quad, int corner, int offset) {
        // Reads a float at an offset within a corner's eight-int vertex, the layout quad writes.
        return Float.intBitsToFloat(quad.method_3357()[corner * 8 + offset]);
    }
}
