package us.ixdador.stope.impl.client.input;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

import us.ixdador.stope.api.client.input.KeyContext;
import us.ixdador.stope.api.client.input.MappedKey;
import us.ixdador.stope.impl.client.ClientPlatform;
import us.ixdador.stope.impl.client.mixin.KeyMappingAccessor;

/**
 * Builds the {@link MappedKey}s behind {@code KeyMappings#register}.
 *
 * <p>The underlying mapping is created through {@link ClientPlatform#keyMapping} and
 * attached to the handle when it arrives. Until then, {@link MappedKey#consumeClick()} and
 * {@link MappedKey#isHeld()} read false, so a query made too early misses input instead of
 * throwing.
 */
public final class StopeKeys {

	private StopeKeys() {
	}

	private static final Set<class_2960> IDS = ConcurrentHashMap.newKeySet();

	public static MappedKey register(class_2960 id, String translationKey, String category, KeyContext context, class_3675.class_307 type, int defaultCode) {
		// A duplicate id fails here before any mapping is created; the set is concurrent, so
		// registrations from several threads still see each other.
		if (!IDS.add(id)) {
			throw new IllegalStateException("Key mapping " + id + " is already registered");
		}
		var key = new Key(context);
		try {
			// The callback may run now or later; the field is volatile so a mapping attached on
			// one thread is visible to queries on another.
			ClientPlatform.keyMapping(translationKey, category, context, type, defaultCode, mapping -> key.mapping = mapping);
			return key;
		} catch (RuntimeException e) {
			// Release the id so a retry may succeed.
			IDS.remove(id);
			throw e;
		}
	}

	/**
	 * Modifier state is checked through {@link ClientPlatform#keyModifiersHeld}.
	 */
	private static final class Key implements MappedKey {
		private final KeyContext context;
		/** Null until the created mapping is attached. */
		private volatile @Nullable class_304 mapping;

		Key(KeyContext context) {
			this.context = context;
		}

		@Override
		public boolean consumeClick() {
			// Read the volatile field once so the null check and the call see the same mapping.
			var mapping = this.mapping;
			return mapping != null && mapping.method_1436();
		}

		@Override
		public boolean isHeld() {
			var mapping = this.mapping;
			if (mapping == null) {
				return false;
			}
			var minecraft = class_310.method_1551();
			boolean screenOpen = minecraft.field_1755 != null;
			// IN_GAME reads false while field_1755 is set and IN_SCREEN while it is not; other
			// contexts pass both checks.
			if (context == KeyContext.IN_GAME && screenOpen || context == KeyContext.IN_SCREEN && !screenOpen) {
				return false;
			}
			var binding = ((KeyMappingAccessor) mapping).stope$key();
			long window = minecraft.method_22683().method_4490();
			boolean down = switch (binding.method_1442()) {
				// A binding whose code equals class_3675.field_16237's never reads as held and is
				// not polled.
				case field_1668 -> binding.method_1444() != class_3675.field_16237.method_1444() && class_3675.method_15987(window, binding.method_1444());
				case field_1672 -> GLFW.glfwGetMouseButton(window, binding.method_1444()) == GLFW.GLFW_PRESS;
				case field_1671 -> false;
			};
			// The binding being down is not enough; the modifier check must pass too.
			return down && ClientPlatform.keyModifiersHeld(mapping);
		}

		@Override
		public boolean matchesKey(int scanCode, int keyCode) {
			var mapping = this.mapping;
			return mapping != null && mapping.method_1417(keyCode, scanCode) && ClientPlatform.keyModifiersHeld(mapping);
		}

		@Override
		public boolean matchesMouse(int button) {
			var mapping = this.mapping;
			return mapping != null && mapping.method_1433(button) && ClientPlatform.keyModifiersHeld(mapping);
		}

		@Override
		public class_2561 displayName() {
			var mapping = this.mapping;
			// Before the mapping is attached, the name is that of class_3675.field_16237.
			return mapping != null ? mapping.method_16007() : class_3675.field_16237.method_27445();
		}
	}
}
