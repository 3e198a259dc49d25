package us.ixdador.stope.impl.client;

import net.minecraft.class_4719;
import net.minecraft.class_4722;

import us.ixdador.stope.impl.client.mixin.SheetsAccessor;
import us.ixdador.stope.impl.registry.RegisteredWoodTypes;

/** Adds sign and hanging-sign materials for registered wood types. */
public final class SignMaterials {

	private SignMaterials() {
	}

	/*
	 * Fills the vanilla sign and hanging-sign material maps for each registered wood type that has no entry yet.
	 */
	public static void addRegistered() {
		// computeIfAbsent keeps entries already present, so repeated calls add nothing new.
		for (class_4719 kind : RegisteredWoodTypes.all()) {
			class_4722.field_21712.computeIfAbsent(kind, SheetsAccessor::stope$createSignMaterial);
			class_4722.field_40515.computeIfAbsent(kind, SheetsAccessor::stope$createHangingSignMaterial);
		}
	}
}
