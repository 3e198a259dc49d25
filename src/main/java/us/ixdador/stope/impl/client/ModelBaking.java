package us.ixdador.stope.impl.client;

import java.util.Map;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

/** Work done on the baked models once baking is done. */
public final class ModelBaking {
	private ModelBaking() {
	}

	/** Captures the extra models, then applies the registered model wraps. */
	public static void onBaked(Map<class_2960, class_1087> models) {
		// Capture runs first, so it sees the map before any wrap replaces entries.
		ExtraModels.capture(models);
		ModelWraps.apply(models);
	}
}
