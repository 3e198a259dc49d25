package us.ixdador.stope.impl.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/** Creative tab icon textures, drawn in place of the tab's icon item. */
public final class TabIconTextures {

	private static final int SIZE = 16;

	/**
	 * Tabs are matched by identity. Their suppliers are first called at render time, so a tab can
	 * be created after add.
	 */
	private static final SuppliedTable<class_1761, class_2960> TEXTURES = new SuppliedTable<>(
			"Creative tab icon",
			tab -> tab.method_7737().getString()
	);

	private TabIconTextures() {
	}

	public static void add(Supplier<? extends class_1761> tab, class_2960 texture) {
		TEXTURES.add(tab, texture);
	}

	/**
	 * Draws {@code tab}'s texture if it has one, otherwise the item. The texture is drawn with blending enabled.
	 */
	public static void renderIcon(class_332 ctx, class_1799 stack, int x, int y, class_1761 tab) {
		class_2960 override = TEXTURES.get(tab);
		if (override == null) {
			ctx.method_51427(stack, x, y);
		} else {
			// Blending is on only for the texture draw and turned off afterwards whatever its
			// earlier state.
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			ctx.method_25293(override, x, y, SIZE, SIZE, 0.0F, 0.0F, 1, 1, 1, 1);
			RenderSystem.disableBlend();
		}
	}
}
