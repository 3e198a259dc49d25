/*
 * Shows a three-way prompt about a settings screen's pending edits and passes each choice to that
 * screen. Save calls its save only while it reports canSave, discard calls its cancel, and keep
 * editing hands the same settings object back. Escape also takes the keep-editing path. While
 * saving is blocked, a red warning line is drawn under the message.
 */
package us.ixdador.stope.api.client.config;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.jetbrains.annotations.ApiStatus;

/**
 * Asks what to do with pending changes of a settings screen: save, discard,
 * or keep editing.
 */
@ApiStatus.Experimental
public final class UnsavedChangesScreen extends class_437 {
	/**
	 * Prefix for every translation key used here; title, save, discard, keep, message and invalid
	 * are appended to it.
	 */
	private static final String KEY = "gui.stope.settings.unsaved.";
	private final SettingsScreen settings;
	private class_4185 saveButton;

	UnsavedChangesScreen(SettingsScreen settings) {
		super(class_2561.method_43471(KEY + "title"));
		this.settings = settings;
	}

	public boolean canSave() {
		return settings.canSave();
	}

	public void save() {
		if (canSave()) {
			settings.save();
		}
	}

	public void discard() {
		settings.cancel();
	}

	public void keepEditing() {
		field_22787.method_1507(settings);
	}

	@Override
	protected void method_25426() {
		int y = field_22790 / 2 + 10;
		// The three buttons are each 100 wide with 5-pixel gaps, spanning 310 pixels centred on
		// the middle; at width 320 they start at x 5, 110 and 215.
		saveButton = method_37063(class_4185.method_46430(
				class_2561.method_43471(KEY + "save"),
				button -> save()
		).method_46434(field_22789 / 2 - 155, y, 100, 20).method_46431());
		// This is set only once, when the buttons are built, so save() checks canSave() again when
		// pressed.
		saveButton.field_22763 = canSave();
		method_37063(class_4185.method_46430(
				class_2561.method_43471(KEY + "discard"),
				button -> discard()
		).method_46434(field_22789 / 2 - 50, y, 100, 20).method_46431());
		method_37063(class_4185.method_46430(
				class_2561.method_43471(KEY + "keep"),
				button -> keepEditing()
		).method_46434(field_22789 / 2 + 55, y, 100, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context);
		context.method_27534(
				field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 40, 0xFFFFFF);
		context.method_27534(
				field_22793, class_2561.method_43471(KEY + "message"),
				field_22789 / 2, field_22790 / 2 - 22, 0xE0E0E0);
		if (!canSave()) {
			context.method_27534(
					field_22793, class_2561.method_43471(KEY + "invalid"),
					field_22789 / 2, field_22790 / 2 - 10, 0xFF5555);
		}
		super.method_25394(context, mouseX, mouseY, delta);
	}

	/**
	 * Escape keeps editing instead of discarding.
	 */
	@Override
	public void method_25419() {
		keepEditing();
	}
}
