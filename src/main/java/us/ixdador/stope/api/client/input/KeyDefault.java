package us.ixdador.stope.api.client.input;

import net.minecraft.class_3675;

import org.jetbrains.annotations.ApiStatus;

/**
 * The default binding a key mapping ships with. A keyboard key is a GLFW key
 * code from 32 to 348; a GLFW mouse button is 0–7.
 */
@ApiStatus.Experimental
public final class KeyDefault {
	/**
	 * Built once and returned by every unbound() call; it uses the constructor directly, so the
	 * 32–348 check in key() does not apply to its code.
	 */
	private static final KeyDefault UNBOUND =
			new KeyDefault(class_3675.class_307.field_1668, class_3675.field_16237.method_1444());

	private final class_3675.class_307 type;
	private final int code;

	private KeyDefault(class_3675.class_307 type, int code) {
		this.type = type;
		this.code = code;
	}

	/** A keyboard default by GLFW key code; rejects codes outside 32–348. */
	public static KeyDefault key(int glfwKey) {
		// Inclusive on both ends: 32 and 348 are accepted, 31 and 349 throw.
		if (glfwKey < 32 || glfwKey > 348) {
			throw new IllegalArgumentException(glfwKey + " is not a GLFW key code");
		}
		return new KeyDefault(class_3675.class_307.field_1668, glfwKey);
	}

	/** A mouse-button default by GLFW button code 0–7. */
	public static KeyDefault mouse(int glfwButton) {
		// Inclusive: 0 and 7 are accepted, -1 and 8 throw.
		if (glfwButton < 0 || glfwButton > 7) {
			throw new IllegalArgumentException(glfwButton + " is not a GLFW mouse button");
		}
		return new KeyDefault(class_3675.class_307.field_1672, glfwButton);
	}

	/** No default binding — the key starts unbound. */
	public static KeyDefault unbound() {
		return UNBOUND;
	}

	/**
	 * Package-private, so KeyMappings can read the binding while callers outside this package
	 * cannot.
	 */
	class_3675.class_307 type() {
		return type;
	}

	int code() {
		return code;
	}
}
