/*
 * Renders the entities of registered boat sets, with one model layer and one renderer for each
 * pair of set and BoatKind. registerLayers and registerRenderers both walk every registered set
 * crossed with every kind and both name layers through layer(set, kind). The constructor looks its
 * model up by that same id, so the three must stay in step. Each frame pushes the pose, applies
 * offset, rotations and a flip, and draws the model with a texture chosen by the entity's wood and
 * this renderer's kind. It then pops the pose and hands on to the superclass.
 */
package us.ixdador.stope.impl.client;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1690;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4595;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_554;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_7752;
import net.minecraft.class_7755;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Quaternionf;

import us.ixdador.stope.api.registry.BoatKind;
import us.ixdador.stope.api.registry.BoatSet;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.impl.entity.StopeBoatEntity;
import us.ixdador.stope.impl.registry.RegisteredBoatSets;

/**
 * Boat/chest-boat renderer for registered boat sets, with a model layer per set and kind.
 */
public final class StopeBoatRenderer extends class_897<class_1690> {

	private final class_4595<class_1690> model;
	private final BoatKind kind;

	public StopeBoatRenderer(class_5617.class_5618 context, BoatSet set, BoatKind kind) {
		super(context);
		field_4673 = 0.8F;
		this.kind = kind;
		// The switch has no default, so adding a BoatKind will not compile until both this switch
		// and the one in layerDefinition cover it.
		this.model = switch (kind) {
			case BOAT -> new class_554(context.method_32167(layer(set, kind)));
			case CHEST_BOAT -> new class_7752(context.method_32167(layer(set, kind)));
		};
	}

	public static void registerLayers(BiConsumer<class_5601, Supplier<class_5607>> layers) {
		for (BoatSet set : RegisteredBoatSets.all())
			for (BoatKind kind : BoatKind.values())
				layers.accept(layer(set, kind), () -> layerDefinition(kind));
	}

	public static void registerRenderers(BiConsumer<class_1299<? extends class_1690>, class_5617<class_1690>> renderers) {
		for (BoatSet set : RegisteredBoatSets.all())
			for (BoatKind kind : BoatKind.values())
				renderers.accept(set.entityType(kind).get(), context -> new StopeBoatRenderer(context, set, kind));
	}

	private static class_5601 layer(BoatSet set, BoatKind kind) {
		// The id is built only from the set's mod id and the kind's path, and the layer name is
		// always main.
		return new class_5601(Ids.of(set.modId(), kind.path()), "main");
	}

	private static class_5607 layerDefinition(BoatKind kind) {
		return switch (kind) {
			case BOAT -> class_554.method_31985();
			case CHEST_BOAT -> class_7752.method_45708();
		};
	}

	@Override
	public void method_3936(class_1690 boat, float yaw, float partialTicks, class_4587 pose, class_4597 buffers, int light) {
		pose.method_22903();
		pose.method_46416(0.0F, 0.375F, 0.0F);
		pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F - yaw));
		// The rocking angle is the sine of hurt times hurt, times damage over ten, times
		// method_7543(). It is applied only while hurt is positive, and damage is clamped at zero.
		float hurt = boat.method_7533() - partialTicks;
		float damage = Math.max(boat.method_7554() - partialTicks, 0.0F);
		if (hurt > 0.0F) {
			pose.method_22907(
					class_7833.field_40714.rotationDegrees(class_3532.method_15374(hurt) * hurt * damage / 10.0F * boat.method_7543())
			);
		}

		float bubble = boat.method_7547(partialTicks);
		// 0.017453292 is pi over 180, turning degrees into the radians that setAngleAxis expects.
		// Near-zero values skip the rotation entirely.
		if (!class_3532.method_15347(bubble, 0.0F)) pose.method_22907(new Quaternionf().setAngleAxis(bubble * 0.017453292F, 1.0F, 0.0F, 1.0F));
		pose.method_22905(-1.0F, -1.0F, 1.0F);
		pose.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
		model.method_2819(boat, partialTicks, 0.0F, -0.1F, 0.0F, 0.0F);
		class_4588 body = buffers.getBuffer(model.method_23500(method_3931(boat)));
		model.method_2828(pose, body, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
		// Only models of type class_7755 have the extra part, and it is drawn with its own render
		// type.
		if (!boat.method_5869() && model instanceof class_7755 patch) {
			patch.method_22954().method_22698(pose, buffers.getBuffer(class_1921.method_23589()), light, class_4608.field_21444);
		}

		// The pose is popped before super runs, so the superclass never sees the boat's rotations
		// or flip.
		pose.method_22909();
		super.method_3936(boat, yaw, partialTicks, pose, buffers, light);
	}

	@Override
	public class_2960 method_3931(class_1690 boat) {
		// The cast holds because these renderers are registered only for registered sets' entity
		// types.
		return ((StopeBoatEntity) boat).stope$wood().texture(kind);
	}
}
