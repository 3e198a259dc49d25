package us.ixdador.stope.api.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.platform.Platform;

/** Helper functions for {@linkplain class_2378 registry}-related operations. */
@ApiStatus.Experimental
public final class RegistryLookups {
    private RegistryLookups() {
    }

    // Registry entries

    /** Obtains an entry in a registry by identifier. */
    public static <T> Optional<T> entry(final class_5321<? extends class_2378<T>> registry, final class_2960 id) {
        Objects.requireNonNull(registry, "registry");
        Objects.requireNonNull(id, "id");
        return Platform.registryEntry(registry, id);
    }

    // Entity types

    public static Optional<class_1299<?>> entityType(class_2960 id) {
        return class_7923.field_41177.method_17966(id);
    }

    public static class_2960 entityTypeId(class_1299<?> type) {
        return class_7923.field_41177.method_10221(type);
    }

    // Blocks

    /** Returns a block by identifier. */
    public static Optional<class_2248> block(class_2960 id) {
        return class_7923.field_41175.method_17966(id);
    }

    /** Returns the identifier of a block. */
    public static class_2960 blockId(class_2248 block) {
        return class_7923.field_41175.method_10221(Objects.requireNonNull(block, "block"));
    }

    /** Returns the block states of all blocks. */
    public static List<class_2680> blockStates() {
        // Walks raw IDs from 0 up to count minus 1, so the list is in ID order. If any ID in that
        // range yields null, List.copyOf throws NullPointerException.
        final int count = class_2248.field_10651.method_10204();
        final var states = new ArrayList<class_2680>(count);
        for (int id = 0; id < count; id++) {
            states.add(class_2248.field_10651.method_10200(id));
        }
        return List.copyOf(states);
    }

    /** Returns the blocks in a block tag, or {@link Optional#empty}. */
    public static Optional<List<class_2248>> blockTag(class_2960 tagId) {
        final Optional<class_6885.class_6888<class_2248>> tag =
            class_7923.field_41175.method_40266(blockTagKey(tagId));
        // A missing tag gives Optional.empty. An existing tag with no blocks gives an Optional
        // holding an empty list.
        if (tag.isEmpty()) return Optional.empty();
        final var blocks = new ArrayList<class_2248>(tag.get().method_40247());
        // Each holder is resolved to its block. The returned list keeps the tag's iteration order
        // and cannot be modified.
        for (final var h : tag.get()) { blocks.add(h.comp_349()); }
        return Optional.of(List.copyOf(blocks));
    }

    /** Returns a block-tag key by identifier. */
    public static class_6862<class_2248> blockTagKey(class_2960 tagId) {
        return class_6862.method_40092(class_7924.field_41254, tagId);
    }

    // Items

    /** Obtains an item by identifier. */
    public static Optional<class_1792> item(class_2960 id) {
        return class_7923.field_41178.method_17966(Objects.requireNonNull(id, "id"));
    }

    /** Obtains the identifier of an item. */
    public static class_2960 itemId(class_1792 item) {
        return class_7923.field_41178.method_10221(Objects.requireNonNull(item, "item"));
    }

    /** Obtains the raw index of an item in the item registry. */
    public static int itemIndex(class_1792 item) {
        return class_7923.field_41178.method_10206(Objects.requireNonNull(item, "item"));
    }

    /** Checks whether an item tag exists. */
    public static boolean itemTagExists(class_2960 tagId) {
        return class_7923.field_41178
            .method_40266(itemTagKey(Objects.requireNonNull(tagId, "tagId")))
            .isPresent();
    }

    /** Obtains the identifiers of item tags that an item is in. */
    public static Set<class_2960> itemTagIds(class_1792 item) {
        // A set, so a tag ID seen more than once counts once. Set.copyOf returns an unmodifiable
        // set with no defined iteration order.
        final var ids = new HashSet<class_2960>();
        class_7923.field_41178
            .method_47983(Objects.requireNonNull(item, "item"))
            .method_40228()
            .forEach(tag -> ids.add(tag.comp_327()));
        return Set.copyOf(ids);
    }

    /** Obtains an item-tag key by identifier. */
    public static class_6862<class_1792> itemTagKey(class_2960 tagId) {
        return class_6862.method_40092(class_7924.field_41197, tagId);
    }

    /** Obtains whether an item is in a tag. */
    public static boolean isInTag(class_1792 item, class_6862<class_1792> tag) {
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(tag, "tag");
        return class_7923.field_41178.method_47983(item).method_40220(tag);
    }

    // Entity types

    /** Returns an entity-type tag key by identifier. */
    public static class_6862<class_1299<?>> entityTypeTagKey(class_2960 tagId) {
        return class_6862.method_40092(class_7924.field_41266, tagId);
    }

    /** Returns whether the entity type is in the given tag. */
    public static boolean isInTag(class_1299<?> type, class_6862<class_1299<?>> tag) {
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(tag, "tag");
        return type.method_20210(tag);
    }

    // Particle types

    /** Obtains a particle-type tag key by identifier. */
    public static class_6862<class_2396<?>> particleTypeTagKey(class_2960 tagId) {
        return class_6862.method_40092(class_7924.field_41210, tagId);
    }

    /** Obtains whether a particle type is in a tag. */
    public static boolean isInTag(class_2396<?> type, class_6862<class_2396<?>> tag) {
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(tag, "tag");
        return class_7923.field_41180.method_47983(type).method_40220(tag);
    }

    // Biomes

    /** Returns a registry key for a biome. */
    public static class_5321<class_1959> biomeKey(class_2960 id) {
        return class_5321.method_29179(class_7924.field_41236, Objects.requireNonNull(id, "id"));
    }

    /** Returns a biome tag key by identifier. */
    public static class_6862<class_1959> biomeTagKey(class_2960 tagId) {
        return class_6862.method_40092(class_7924.field_41236, tagId);
    }

    /** Obtains the biomes referenced by a tag, if the tag exists. */
    public static Optional<List<class_6880<class_1959>>> biomeTag(MinecraftServer server, class_2960 tagId) {
        Objects.requireNonNull(server, "server");
        final var key = biomeTagKey(Objects.requireNonNull(tagId, "tagId"));
        // Unlike blockTag, this looks up through server.method_30611() rather than class_7923, so
        // a server instance is required. Only the holders are returned.
        final Optional<class_6885.class_6888<class_1959>> tag = server.method_30611()
            .method_30530(class_7924.field_41236)
            .method_40266(key);
        // Stream.toList gives an unmodifiable list.
        return tag.map(biomes -> biomes.method_40239().toList());
    }

    /** Obtains whether a registry holder is in a biome tag. */
    public static boolean isInTag(class_6880<class_1959> biome, class_6862<class_1959> tag) {
        Objects.requireNonNull(biome, "biome");
        Objects.requireNonNull(tag, "tag");
        return biome.method_40220(tag);
    }

    // Creative tabs

    public static class_5321<class_1761> creativeTabKey(class_2960 id) {
        return class_5321.method_29179(class_7924.field_44688, Objects.requireNonNull(id, "id"));
    }

    // Configured features

    /** Returns a registry key for a configured feature. */
    public static class_5321<class_2975<?, ?>> configuredFeatureKey(class_2960 id) {
        return class_5321.method_29179(class_7924.field_41239, Objects.requireNonNull(id, "id"));
    }

    // Placed features

    /** Obtains a registry key for a placed feature. */
    public static class_5321<class_6796> placedFeatureKey(class_2960 id) {
        return class_5321.method_29179(class_7924.field_41245, Objects.requireNonNull(id, "id"));
    }
}
