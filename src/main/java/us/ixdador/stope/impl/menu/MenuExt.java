/*
 * Attaches a nullable ValueTable to a class_1703, which of reaches by a direct cast.
 */
package us.ixdador.stope.impl.menu;

import net.minecraft.class_1703;

import org.jetbrains.annotations.Nullable;

public interface MenuExt {
	@Nullable
	ValueTable stope$values();

	void stope$setValues(ValueTable values);

	static MenuExt of(class_1703 menu) {
		return (MenuExt) menu;
	}
}
