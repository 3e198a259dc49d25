package us.ixdador.stope.api.worldgen.shape;

import it.unimi.dsi.fastutil.longs.Long2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2IntMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.longs.LongArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongList;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;

import java.util.Objects;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

import org.jetbrains.annotations.ApiStatus;

/**
 * A tree built up in space: logs placed at exact positions with an axis each,
 * leaves marked around them. Keys are packed long positions
 * ({@link #key(int, int, int)}).
 *
 * <p>Everything measures from the growth origin: x and z toward any of the
 * four sides, y up or down. A blueprint is born with a height and a depth it
 * may not build past, and {@link #inside} turns anything outside that box away
 * unplaced, counting it in {@link #outside()}.
 *
 * <p>Marking a log forgets any leaf already at that position; marking a leaf
 * where a log already stands is ignored.
 *
 * <p>Instances are not thread-safe; a shape is built and consumed on one
 * thread.
 */
@ApiStatus.Experimental
public final class Blueprint {

	/** How far any shape may stray from the growth origin horizontally, in blocks. */
	public static final int MAX_REACH = 12;

	/**
	 * How far, in steps through leaves, a leaf may sit from the nearest log
	 * and still be kept by {@link #settleLeaves()}.
	 */
	public static final int MAX_LEAF_DISTANCE = 6;

	/** The six axial neighbours. */
	private static final class_2350[] NEIGHBORS = class_2350.values();

	/**
	 * Zero is allowed for either bound; with both at zero, only the y = 0 layer accepts marks.
	 */
	private final int maxHeight;
	private final int maxDepth;

	/** Log positions and their axis, in the order they were placed. */
	private final Long2ObjectMap<class_2350.class_2351> logs = new Long2ObjectLinkedOpenHashMap<>();

	/** Leaf positions, in the order they were marked. */
	private final LongSet leaves = new LongLinkedOpenHashSet();

	/**
	 * These read-only views are built once over the live collections, so later marks show through
	 * to callers who hold them.
	 */
	private final Long2ObjectMap<class_2350.class_2351> logsView = Long2ObjectMaps.unmodifiable(logs);
	private final LongSet leavesView = LongSets.unmodifiable(leaves);

	/** Marks rejected for lying outside {@link #inside}. */
	private int outside;

	public Blueprint(int maxHeight, int maxDepth) {
		if (maxHeight < 0) {
			throw new IllegalArgumentException("maxHeight " + maxHeight + " is negative");
		}
		if (maxDepth < 0) {
			throw new IllegalArgumentException("maxDepth " + maxDepth + " is negative");
		}
		this.maxHeight = maxHeight;
		this.maxDepth = maxDepth;
	}

	/** The key a position is stored under, the long {@link class_2338} packs itself to. */
	public static long key(int x, int y, int z) {
		return class_2338.method_10064(x, y, z);
	}

	/** Blocks above the origin this blueprint may build, inclusive. */
	public int maxHeight() {
		return maxHeight;
	}

	/** Blocks below the origin this blueprint may build, inclusive. */
	public int maxDepth() {
		return maxDepth;
	}

	/**
	 * Whether a position lies in the blueprint's allowed box: within
	 * {@link #MAX_REACH} of the origin horizontally, and between
	 * {@code -maxDepth} and {@code maxHeight} vertically, both inclusive.
	 */
	public boolean inside(int x, int y, int z) {
		// Example: with MAX_REACH 12 the box is 25 blocks across in x and z, and maxHeight 20 with
		// maxDepth 3 allows 24 layers.
		return Math.abs(x) <= MAX_REACH
				&& Math.abs(z) <= MAX_REACH
				&& y >= -maxDepth && y <= maxHeight;
	}

	/** Marks a log along {@code axis}. Later marks on a position overwrite. */
	public void log(int x, int y, int z, class_2350.class_2351 axis) {
		Objects.requireNonNull(axis, "axis");
		// Rejected marks are counted per call, so marking the same outside position twice counts
		// twice.
		if (!inside(x, y, z)) {
			outside++;
			return;
		}
		long k = key(x, y, z);
		logs.put(k, axis);
		// This keeps the two sets disjoint: no key is ever both a log and a leaf.
		leaves.remove(k);
	}

	/** Marks a log along the Y axis. */
	public void log(int x, int y, int z) {
		log(x, y, z, class_2350.class_2351.field_11052);
	}

	/** Marks a leaf position. Ignored where a log is already marked. */
	public void leaf(int x, int y, int z) {
		if (!inside(x, y, z)) {
			outside++;
			return;
		}
		long k = key(x, y, z);
		// This is the same rule from the other side: a leaf never displaces a log.
		if (!logs.containsKey(k)) {
			leaves.add(k);
		}
	}

	/** Forgets one leaf position. A no-op where none was marked. */
	public void removeLeaf(int x, int y, int z) {
		leaves.remove(key(x, y, z));
	}

	/** Forgets a batch of leaf positions, given as keys, at once. */
	public void removeLeaves(LongList keys) {
		Objects.requireNonNull(keys, "keys");
		for (int i = 0; i < keys.size(); i++) {
			leaves.remove(keys.getLong(i));
		}
	}

	public boolean hasLog(int x, int y, int z) {
		return hasLog(key(x, y, z));
	}

	public boolean hasLog(long key) {
		return logs.containsKey(key);
	}

	public boolean hasLeaf(int x, int y, int z) {
		return hasLeaf(key(x, y, z));
	}

	public boolean hasLeaf(long key) {
		return leaves.contains(key);
	}

	public int logCount() {
		return logs.size();
	}

	public int leafCount() {
		return leaves.size();
	}

	/** Marked logs and their axes, keyed by {@link #key(int, int, int)}. */
	public Long2ObjectMap<class_2350.class_2351> logs() {
		return logsView;
	}

	/** Marked leaf positions, keyed by {@link #key(int, int, int)}. */
	public LongSet leaves() {
		return leavesView;
	}

	/** Marks that lay outside {@link #inside} and were dropped. */
	public int outside() {
		return outside;
	}

	/**
	 * Drops every leaf that cannot reach a log through at most
	 * {@link #MAX_LEAF_DISTANCE} axial steps over other leaves, and returns
	 * the distance of each kept leaf to its nearest log. Keys not in the
	 * returned map read {@link Integer#MAX_VALUE}.
	 *
	 * <p>The distances come from one breadth-first sweep started from all
	 * logs at once.
	 */
	public Long2IntMap settleLeaves() {
		Long2IntMap distance = new Long2IntLinkedOpenHashMap(leaves.size());
		distance.defaultReturnValue(Integer.MAX_VALUE);

		LongArrayFIFOQueue queue = new LongArrayFIFOQueue();
		for (long log : logs.keySet()) {
			queue.enqueue(log);
		}

		// logs sit at distance zero; the sweep spreads from them through leaves only
		Long2IntMap seen = new Long2IntLinkedOpenHashMap(logs.size() + leaves.size());
		for (long log : logs.keySet()) {
			seen.put(log, 0);
		}

		while (!queue.isEmpty()) {
			long at = queue.dequeueLong();
			// Every queued key was put in seen before it was enqueued.
			int d = seen.get(at);
			// Leaves at the limit are kept but do not spread. With MAX_LEAF_DISTANCE 6, the
			// farthest kept leaf is six steps from a log.
			if (d >= MAX_LEAF_DISTANCE) {
				continue;
			}
			for (class_2350 dir : NEIGHBORS) {
				long next = class_2338.method_10060(at, dir);
				// Only leaves carry the sweep; empty cells stop it. A key gets its distance the
				// first time it is reached, and the queue runs in order of distance, so that first
				// value is the shortest.
				if (leaves.contains(next) && !seen.containsKey(next)) {
					seen.put(next, d + 1);
					queue.enqueue(next);
				}
			}
		}

		// Leaves the sweep never reached are dropped. With no logs at all, every leaf goes.
		leaves.removeIf(k -> !seen.containsKey(k));
		// The returned map holds leaves only; logs are not in it.
		for (long leaf : leaves) {
			distance.put(leaf, seen.get(leaf));
		}
		return distance;
	}

	/** Whether a leaf has an axial neighbour that is neither leaf nor log. */
	public boolean exposed(long leaf) {
		for (class_2350 dir : NEIGHBORS) {
			long next = class_2338.method_10060(leaf, dir);
			// Cells outside the allowed box never hold anything, so a leaf on the box's edge
			// always counts as exposed.
			if (!leaves.contains(next) && !logs.containsKey(next)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "Blueprint[" + logs.size() + " logs, " + leaves.size() + " leaves]";
	}
}
