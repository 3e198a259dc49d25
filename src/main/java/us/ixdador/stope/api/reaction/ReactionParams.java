package us.ixdador.stope.api.reaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

/**
 * Typed, validated access to a reaction binding's parameters JSON. Getters return the fallback when
 * a key is absent and throw {@link IllegalArgumentException} on a wrong type or an out-of-range
 * value.
 */
@ApiStatus.Experimental
public final class ReactionParams {

	private final JsonObject json;

	public ReactionParams(JsonObject json) {
		// Kept as given, not copied, so later changes to the object show up in later getter calls.
		this.json = json;
	}

	/** Whether the parameters declare {@code key} at all. */
	public boolean has(String key) {
		return json.has(key);
	}

	/** The int value of {@code key}, or {@code fallback} when absent. The value must be whole. */
	public int getInt(String key, int fallback) {
		// A key set to JSON null counts as present, so it fails the type check instead of falling
		// back.
		if (!json.has(key)) {
			return fallback;
		}
		var value = number(key);
		// Checked before the cast, which would otherwise turn 2.5 into 2 and 3e9 into
		// Integer.MAX_VALUE.
		if (value != Math.rint(value) || value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
			throw new IllegalArgumentException("\"" + key + "\" must be a whole number, got " + value);
		}
		return (int) value;
	}

	/** The int value of {@code key}, or {@code fallback} when absent, bounded to {@code [min, max]}. */
	public int getInt(String key, int fallback, int min, int max) {
		// The fallback is returned unchecked and may lie outside [min, max].
		if (!json.has(key)) {
			return fallback;
		}
		// The fallback passed here is never used, since the key is known to be present.
		var value = getInt(key, fallback);
		if (value < min || value > max) {
			throw new IllegalArgumentException("\"" + key + "\" must be from " + min + " to " + max + ", got " + value);
		}
		return value;
	}

	/** The double value of {@code key}, or {@code fallback} when absent. */
	public double getDouble(String key, double fallback) {
		return json.has(key) ? number(key) : fallback;
	}

	/** The double value of {@code key}, or {@code fallback} when absent, bounded to {@code [min, max]}. */
	public double getDouble(String key, double fallback, double min, double max) {
		if (!json.has(key)) {
			return fallback;
		}
		var value = getDouble(key, fallback);
		if (value < min || value > max) {
			throw new IllegalArgumentException("\"" + key + "\" must be from " + min + " to " + max + ", got " + value);
		}
		return value;
	}

	/** The boolean value of {@code key}, or {@code fallback} when absent. */
	public boolean getBoolean(String key, boolean fallback) {
		if (!json.has(key)) {
			return fallback;
		}
		var element = json.get(key);
		if (element instanceof JsonPrimitive primitive && primitive.isBoolean()) {
			return primitive.getAsBoolean();
		}
		throw new IllegalArgumentException("\"" + key + "\" must be true or false, got " + element);
	}

	/** The string value of {@code key}, or {@code fallback} when absent. */
	public String getString(String key, String fallback) {
		if (!json.has(key)) {
			return fallback;
		}
		var element = json.get(key);
		// Numbers and booleans are not turned into strings.
		if (element instanceof JsonPrimitive primitive && primitive.isString()) {
			return primitive.getAsString();
		}
		throw new IllegalArgumentException("\"" + key + "\" must be a string, got " + element);
	}

	/**
	 * The entity matcher parameter {@code key}: an entity ID, a {@code #namespace:path} entity tag, or
	 * a list of either. {@code null} when the parameter is absent.
	 */
	public @Nullable EntityMatcher getEntityMatcher(String key) {
		// Each call parses anew and returns a fresh matcher with its own tag cache.
		return json.has(key) ? EntityMatcher.parse(key, json.get(key)) : null;
	}

	private double number(String key) {
		var element = json.get(key);
		if (element instanceof JsonPrimitive primitive && primitive.isNumber()) {
			var value = primitive.getAsDouble();
			// NaN and infinities are rejected, so the range checks never compare against NaN,
			// which would pass them.
			if (Double.isFinite(value)) {
				return value;
			}
		}
		throw new IllegalArgumentException("\"" + key + "\" must be a finite number, got " + element);
	}
}
