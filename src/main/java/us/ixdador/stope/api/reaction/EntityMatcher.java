package us.ixdador.stope.api.reaction;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.registry.Ids;

/**
 * Matches entities by type: a single entity ID, a {@code #namespace:path} entity tag, or a list of
 * either.
 */
@ApiStatus.Experimental
public final class EntityMatcher {

	/**
	 * Listed entity ids; always compared as whole ids.
	 */
	private final List<class_2960> ids;
	/**
	 * Tag ids with the leading # already removed, e.g. "#minecraft:skeletons" is stored as
	 * minecraft:skeletons.
	 */
	private final List<class_2960> tagIds;
	/** The tag keys, built on the first tag check. */
	private List<class_6862<class_1299<?>>> tags;

	private EntityMatcher(List<class_2960> ids, List<class_2960> tagIds) {
		// Copied so the parser's working lists can't change the matcher, and the accessors hand
		// out unmodifiable lists.
		this.ids = List.copyOf(ids);
		this.tagIds = List.copyOf(tagIds);
	}

	/** Parses an entity ID, a {@code #namespace:path} tag, or a non-empty list of either. */
	public static EntityMatcher parse(String key, JsonElement json) {
		var ids = new ArrayList<class_2960>();
		var tags = new ArrayList<class_2960>();
		if (json instanceof JsonArray arr) {
			// An empty list is rejected because it could never match anything.
			if (arr.isEmpty()) {
				throw new IllegalArgumentException("\"" + key + "\" must not be an empty list");
			}
			for (var element : arr) {
				add(key, element, ids, tags);
			}
		} else {
			add(key, json, ids, tags);
		}
		return new EntityMatcher(ids, tags);
	}

	private static void add(String key, JsonElement element, List<class_2960> ids, List<class_2960> tags) {
		// Numbers, booleans, objects, nested arrays and JSON null all fail here.
		if (!(element instanceof JsonPrimitive primitive && primitive.isString())) {
			throw new IllegalArgumentException(
					"\"" + key + "\" entries must be entity IDs or #tags, got " + element);
		}
		var entry = primitive.getAsString();
		try {
			if (entry.startsWith("#")) {
				tags.add(Ids.parse(entry.substring(1)));
			} else {
				ids.add(Ids.parse(entry));
			}
		} catch (IllegalArgumentException invalid) {
			// Rethrown with the key and raw entry for the message, keeping the parse error as
			// cause.
			throw new IllegalArgumentException("\"" + key + "\": not a valid ID: " + entry, invalid);
		}
	}

	/** The listed entity IDs. */
	public List<class_2960> ids() {
		return ids;
	}

	/** The entity tags, without their {@code #} prefix. */
	public List<class_2960> tagIds() {
		return tagIds;
	}

	/**
	 * Whether {@code type} is one of the listed entities. Checks the ID list first and only builds the
	 * tag keys once it comes to that.
	 */
	public boolean matches(class_1299<?> type) {
		// The id lookup is skipped when only tags were listed.
		if (!ids.isEmpty()) {
			var id = class_1299.method_5890(type);
			for (var listed : ids) {
				if (listed.equals(id)) {
					return true;
				}
			}
		}
		// A matcher with ids only never builds tag keys.
		if (tagIds.isEmpty()) {
			return false;
		}
		// The field is read once, so the null check and the loop use the same list. Two threads
		// racing here each build an equal immutable list.
		var tagged = tags;
		if (tagged == null) {
			var resolved = new ArrayList<class_6862<class_1299<?>>>(tagIds.size());
			for (var id : tagIds) {
				resolved.add(class_6862.method_40092(class_7924.field_41266, id));
			}
			tags = tagged = List.copyOf(resolved);
		}
		for (var tag : tagged) {
			if (type.method_20210(tag)) {
				return true;
			}
		}
		return false;
	}

	/** Whether {@code entity} is one of the listed entities. */
	public boolean matches(class_1297 entity) {
		return matches(entity.method_5864());
	}
}
