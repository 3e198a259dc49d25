/*
 * Buckets one level's herds into 32-block square cells keyed by packed cell coordinates, so
 * searches scan only nearby cells. A herd's cell field must name the bucket it sits in; moved()
 * re-files it when its center crosses a cell edge.
 */
package us.ixdador.stope.impl.group;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;

/**
 * Index of herds for one level, bucketed by {@code 32x32} block cells.
 */
final class HerdIndex {
    /** Cell size as a shift: cells are 32 blocks wide. */
    static final int CELL_SHIFT = 5;

    final class_3218 level;
    private final Long2ObjectOpenHashMap<List<Herd>> cells = new Long2ObjectOpenHashMap<>();

    HerdIndex(class_3218 level) {
        this.level = level;
    }

    static long cellOf(double x, double z) {
        int cx = (int) Math.floor(x) >> CELL_SHIFT;
        int cz = (int) Math.floor(z) >> CELL_SHIFT;
        // Cell x fills the high 32 bits and cell z the low 32, masked so a negative z does not
        // spill into the high half. Example: cellOf(-1, 40) gives cells -1 and 1, equal to key(-1,
        // 1).
        return ((long) cx << 32) | (cz & 0xFFFFFFFFL);
    }

    void add(Herd herd) {
        herd.cell = cellOf(herd.cx, herd.cz);
        cells.computeIfAbsent(herd.cell, k -> new ArrayList<>(2)).add(herd);
    }

    void remove(Herd herd) {
        var list = cells.get(herd.cell);
        if (list == null) return;
        list.remove(herd);
        // Empty buckets are dropped, so the map holds only occupied cells.
        if (list.isEmpty()) cells.remove(herd.cell);
    }

    void moved(Herd herd) {
        long now = cellOf(herd.cx, herd.cz);
        if (now == herd.cell) return;
        remove(herd);
        add(herd);
    }

    List<Herd> cell(long key) {
        return cells.getOrDefault(key, List.of());
    }

    static long key(int cx, int cz) {
        return ((long) cx << 32) | (cz & 0xFFFFFFFFL);
    }

    /** Drops every cell. */
    void clear() {
        cells.clear();
    }

    Iterable<List<Herd>> all() {
        return cells.values();
    }
}
