package us.ixdador.stope.impl.client;

import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

/**
 * A set of items that must all belong to one owner at a time: joining under a different owner while
 * items of another are still joined throws.
 */
final class JoinedSet<O, T> {
	/**
	 * Membership uses identity, not equals.
	 */
	private final Set<T> items = new ReferenceOpenHashSet<>();
	@Nullable private O owner;

	@Nullable O owner() {
		return owner;
	}

	/** Gives up membership unless the owner is {@code current}, returning what left. */
	List<T> leaveUnless(@Nullable O current) {
		// Owners are compared by identity, and with no owner nothing leaves.
		if (owner == null || owner == current) return List.of();
		var members = List.copyOf(items);
		items.clear();
		owner = null;
		return members;
	}

	/** Adds an item, throwing if a different owner is still joined. Returns whether it was new. */
	boolean join(O newOwner, T item) {
		// The same owner may join any number of times. After leaveUnless clears the owner, anyone
		// may join.
		if (owner != null && owner != newOwner) {
			throw new IllegalStateException("items of " + owner + " are still joined; cannot join " + newOwner);
		}
		owner = newOwner;
		return items.add(item);
	}

	/** Removes every item the predicate condemns, returning them. */
	List<T> leaveIf(Predicate<? super T> gone) {
		// Matches are collected first and removed after the loop, so the set is not changed while
		// it is iterated.
		List<T> dead = new ArrayList<>();
		for (T item : items) {
			if (gone.test(item)) dead.add(item);
		}
		dead.forEach(items::remove);
		return dead;
	}

	/**
	 * The owner stays set even when this empties the set, so a different owner still cannot join.
	 */
	boolean leave(T item) {
		return items.remove(item);
	}

	@Override
	public String toString() {
		return "JoinedSet[" + owner + ", " + items.size() + "]";
	}
}
