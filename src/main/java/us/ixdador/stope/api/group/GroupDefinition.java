/*
 * Holds the fixed settings for gathering mobs into groups, created only through the nested
 * Builder. Each Builder setter checks its argument as soon as it is called, and build() also
 * requires at least one entity type or tag. The constructor copies the builder's collections, so
 * the getters can hand them out directly. matches() decides from those types and tags whether an
 * entity type is eligible at all.
 */
package us.ixdador.stope.api.group;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.reaction.ReactionBinding;

/**
 * Definition of a {@link MobGroup}: mobs of the listed {@link #types()} or
 * {@link #tags()} are gathered into groups; their {@link #bindings()} are the
 * group's reactions. Created through {@link #builder(class_2960)}.
 */
@ApiStatus.Experimental
public final class GroupDefinition {
	private final class_2960 id;
	private final Set<class_1299<?>> types;
	private final Set<class_6862<class_1299<?>>> tags;
	private final double radius;
	private final int maxSize;
	private final LeaderChoice leader;
	private final int refreshInterval;
	private final Predicate<class_1308> filter;
	private final List<ReactionBinding> bindings;
	private final boolean cooldownPerTrigger;

	private GroupDefinition(Builder b) {
		this.id = b.id;
		// Set.copyOf and List.copyOf produce unmodifiable copies, so later builder calls cannot
		// change a definition that was already built.
		this.types = Set.copyOf(b.types);
		this.tags = Set.copyOf(b.tags);
		this.radius = b.radius;
		this.maxSize = b.maxSize;
		this.leader = b.leader;
		this.refreshInterval = b.refreshInterval;
		this.filter = b.filter;
		this.bindings = List.copyOf(b.bindings);
		this.cooldownPerTrigger = b.cooldownPerTrigger;
	}

	public static Builder builder(class_2960 id) {
		return new Builder(id);
	}

	public class_2960 id() {
		return id;
	}

	public Set<class_1299<?>> types() {
		return types;
	}

	public Set<class_6862<class_1299<?>>> tags() {
		return tags;
	}

	/** Gathering radius of the group. */
	public double radius() {
		return radius;
	}

	public int maxSize() {
		return maxSize;
	}

	public LeaderChoice leader() {
		return leader;
	}

	/** How often, in ticks, the group is refreshed. */
	public int refreshInterval() {
		return refreshInterval;
	}

	/** Extra predicate a mob must pass to be a member. */
	public Predicate<class_1308> filter() {
		return filter;
	}

	public List<ReactionBinding> bindings() {
		return bindings;
	}

	public boolean cooldownPerTrigger() {
		return cooldownPerTrigger;
	}

	/**
	 * Checks for an exact listed type first, then tests each tag in turn and returns on the first
	 * hit. For example, a type not listed but belonging to a listed tag yields true, and a type in
	 * neither yields false.
	 */
	public boolean matches(class_1299<?> type) {
		if (types.contains(type)) {
			return true;
		}
		for (class_6862<class_1299<?>> tag : tags) {
			if (type.method_20210(tag)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "GroupDefinition[" + id + "]";
	}

	public static final class Builder {
		private final class_2960 id;
		private final Set<class_1299<?>> types = new LinkedHashSet<>();
		private final Set<class_6862<class_1299<?>>> tags = new LinkedHashSet<>();
		/**
		 * When a setter is never called, the defaults are: radius 16, maxSize 12, no leader,
		 * refresh every 20 ticks, and a filter that accepts every mob.
		 */
		private double radius = 16.0;
		private int maxSize = 12;
		private LeaderChoice leader = LeaderChoice.NONE;
		private int refreshInterval = 20;
		private Predicate<class_1308> filter = mob -> true;
		private final List<ReactionBinding> bindings = new ArrayList<>();
		private boolean cooldownPerTrigger;

		private Builder(class_2960 id) {
			this.id = Objects.requireNonNull(id, "id");
		}

		public Builder type(class_1299<?> type) {
			types.add(Objects.requireNonNull(type, "type"));
			return this;
		}

		public Builder tag(class_2960 tag) {
			// Wraps the id as a tag key in the entity-type registry. A repeated id adds nothing,
			// because tags is a set.
			tags.add(class_6862.method_40092(class_7924.field_41266, Objects.requireNonNull(tag, "tag")));
			return this;
		}

		public Builder radius(double radius) {
			// Written as !(radius > 0.0) so that NaN is rejected too, since NaN fails every
			// comparison. For example, 0, -1, NaN and infinity all throw, while 0.5 is accepted.
			if (!(radius > 0.0) || Double.isInfinite(radius)) {
				throw new IllegalArgumentException("radius must be positive and finite: " + radius);
			}
			this.radius = radius;
			return this;
		}

		public Builder maxSize(int maxSize) {
			// A group must be able to hold at least two mobs, so 1 or less throws.
			if (maxSize < 2) {
				throw new IllegalArgumentException("maxSize must be at least 2: " + maxSize);
			}
			this.maxSize = maxSize;
			return this;
		}

		public Builder leader(LeaderChoice leader) {
			this.leader = Objects.requireNonNull(leader, "leader");
			return this;
		}

		public Builder refreshInterval(int ticks) {
			if (ticks < 1) {
				throw new IllegalArgumentException("refreshInterval must be at least 1: " + ticks);
			}
			this.refreshInterval = ticks;
			return this;
		}

		public Builder filter(Predicate<class_1308> filter) {
			this.filter = Objects.requireNonNull(filter, "filter");
			return this;
		}

		public Builder binding(ReactionBinding binding) {
			bindings.add(Objects.requireNonNull(binding, "binding"));
			return this;
		}

		/**
		 * Takes no argument, so once called the flag stays true for this builder.
		 */
		public Builder cooldownPerTrigger() {
			this.cooldownPerTrigger = true;
			return this;
		}

		public GroupDefinition build() {
			// Without any type or tag, matches() could never return true. The builder stays usable
			// after build(), and each build gets its own copies.
			if (types.isEmpty() && tags.isEmpty()) {
				throw new IllegalStateException(id + ": no entity types or tags");
			}
			return new GroupDefinition(this);
		}
	}
}
