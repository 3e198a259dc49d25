package us.ixdador.stope.api.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3917;
import net.minecraft.class_4719;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8177;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.api.menu.MenuFactory;
import us.ixdador.stope.impl.menu.MenuOpening;
import us.ixdador.stope.impl.platform.Platform;
import us.ixdador.stope.impl.registry.RegisteredBoatSets;
import us.ixdador.stope.impl.registry.RegisteredWoodTypes;
import us.ixdador.stope.impl.registry.TabContents;

/**
 * Registers things for one mod.
 *
 * Obtain a Registrar from {@link #of(String)}. All entries it registers are placed under the
 * mod's namespace.
 */
@ApiStatus.Experimental
public final class Registrar {
    /**
     * A single lock shared by every Registrar instance. It makes the duplicate check and the
     * registration in blockSetType and woodType one step relative to other calls of those two
     * methods. Without it, two threads could both pass the check and register the same ID.
     */
    private static final Object TYPE_LOCK = new Object();

    private final String modId;

    private Registrar(String modId) {
        this.modId = modId;
    }

    /**
     * Obtains a Registrar for a loaded mod.
     *
     * @throws IllegalStateException if the named mod is not loaded.
     */
    public static Registrar of(String modId) {
        // Checks run in this order: null, then the namespace check, then whether the mod is
        // loaded.
        Objects.requireNonNull(modId, "modId");
        Ids.requireNamespace(modId);
        if (!Platform.isModLoaded(modId)) {
            throw new IllegalStateException(
                "Registrar for '" + modId + "': no mod with that ID is loaded");
        }
        // Each call returns a new instance. Two Registrars for the same mod ID share no state
        // except TYPE_LOCK.
        return new Registrar(modId);
    }

    public String modId() { return modId; }

    /** Registers a new {@link class_2248 block}. */
    public <T extends class_2248> Registered<T> block(String path, Supplier<T> factory) {
        return register(class_7924.field_41254, path, factory);
    }

    /** Registers a new {@link class_1792 item}. */
    public <T extends class_1792> Registered<T> item(String path, Supplier<T> factory) {
        return register(class_7924.field_41197, path, factory);
    }

    /** Registers a new {@link class_1299 entity type}. */
    public <T extends class_1297> Registered<class_1299<T>> entityType(String path,
        Supplier<class_1299<T>> factory
    ) {
        return register(class_7924.field_41266, path, factory);
    }

    /**
     * Registers a new {@link class_2586 block entity type} bound to one or more
     * {@link class_2248 blocks}.
     *
     * @param <T> the type of the block entities.
     * @param path the path of the type under {@code <modId>}.
     * @param blockEntityConstructor a constructor that creates new block entities for the blocks.
     * @param block the block to which the new type applies.
     * @param more zero or more additional blocks to which the new type applies.
     */
    @SafeVarargs
    public final <T extends class_2586> Registered<class_2591<T>> blockEntityType(
        String path,
        BiFunction<class_2338, class_2680, T> blockEntityConstructor,
        Supplier<? extends class_2248> block,
        Supplier<? extends class_2248>... more
    ) {
        // Checked when this method is called, not later inside the factory.
        Objects.requireNonNull(blockEntityConstructor, "factory");

        // The block suppliers are stored now but only called inside the factory below. The list
        // holds the first block and then every element of more, in argument order. If more is
        // empty, the type applies to one block.
        final var blockHolders = new ArrayList<Supplier<? extends class_2248>>(1 + more.length);
        blockHolders.add(Objects.requireNonNull(block, "block"));
        for (final var each : more) {
            // A null element anywhere in more fails here, before anything is registered.
            blockHolders.add(Objects.requireNonNull(each, "more holds null"));
        }
        return blockEntityType(
            path,
            () -> {
                // The array keeps the list order, first block first. Each run of the factory calls
                // every block supplier again.
                class_2248[] valid = new class_2248[blockHolders.size()];
                for (int i = 0; i < valid.length; i++) {
                    valid[i] = blockHolders.get(i).get();
                }
                return class_2591.class_2592
                    .method_20528(blockEntityConstructor::apply, valid)
                    .method_11034(null);
            });
    }

    /**
     * Registers a new block entity type.
     */
    public <T extends class_2586> Registered<class_2591<T>> blockEntityType(String path,
        Supplier<class_2591<T>> factory
    ) {
        return register(class_7924.field_41255, path, factory);
    }

    /**
     * Registers a new {@link class_3031 feature}.
     *
     * @param path the path of the feature under {@code <modId>} in the feature registry.
     * @param factory the factory creating the feature.
     */
    public <T extends class_3031<?>> Registered<T> feature(String path, Supplier<T> factory) {
        return register(class_7924.field_41267, path, factory);
    }

    /**
     * Registers a new type of {@link class_1703 menu}.
     *
     * @param <T> the type of menu to open.
     * @param path the location of the menu type under {@code <modId>}'s namespace.
     * @param menu a constructor for the menu type.
     * @return the new menu type.
     */
    public <T extends class_1703> Registered<class_3917<T>> menuType(String path,
        MenuFactory<T> menu
    ) {
        Objects.requireNonNull(menu, "factory");
        // The menu factory is not called here. MenuOpening.menuType runs only when the value
        // provider runs.
        return register(class_7924.field_41207, path, () -> MenuOpening.menuType(menu));
    }

    /**
     * Registers a new {@link class_1761 creative-mode tab}.
     *
     * @param titleKey the tab's title.
     * @param icon a provider for the tab's icon.
     * @param contents a provider for the tab's contents.
     * @return the new tab as a registry object.
     */
    public Registered<class_1761> creativeTab(String path,
        class_2561 titleKey,
        Supplier<class_1799> icon,
        Supplier<? extends Collection<class_1799>> contents
    ) {
        // All arguments are checked before registering, so a null fails at this call and not when
        // the tab is built.
        Objects.requireNonNull(titleKey, "title");
        Objects.requireNonNull(icon, "icon");
        Objects.requireNonNull(contents, "contents");

        // The tab ID is computed up front so the lambdas can hand it to TabContents.orElse. orElse
        // also receives a label and a fallback; for contents the fallback is the empty list.
        final var qid = Ids.of(modId, Objects.requireNonNull(path, "path"));
        return register(
            class_7924.field_44688,
            path,
            () -> Platform.creativeTabBuilder()
                .method_47321(titleKey)
                .method_47320(() -> TabContents.orElse("icon", qid, icon, class_1799.field_8037))
                .method_47317((parameters, output) ->
                    output.method_45423(TabContents.orElse("contents", qid, contents, List.of())))
                .method_47324());

    }

    /** Registers a new {@link class_8177 button/door/pressure-plate set type}. */
    public class_8177 blockSetType(String path) {
        // Same duplicate check and IllegalStateException as the two-argument form, copying from
        // class_8177.field_42823.
        return blockSetType(path, class_8177.field_42823);
    }

    /**
     * Registers a new {@link class_8177 button/door/pressure-plate set type}.
     *
     * @param like the existing block set type to "copy" all properties from; must not be
     * {@code null}.
     * @throws IllegalStateException if a block set type with the same ID is already registered.
     */
    public class_8177 blockSetType(String path, class_8177 like) {
        Objects.requireNonNull(like, "like");
        final var qid = Ids.of(modId, Objects.requireNonNull(path, "path"));
        // The existing types are compared by the string form of qid. The check and the
        // registration both stay inside TYPE_LOCK.
        synchronized (TYPE_LOCK) {
            if (class_8177.method_49232().anyMatch(each -> each.comp_1289().equals(qid.toString()))) {
                throw new IllegalStateException("Block set type " + qid + " is already registered");
            }
            return Platform.registerBlockSetType(qid, like);
        }
    }

    /**
     * Registers a new {@link class_4719 wood type}.
     *
     * @param path the path of the wood type under {@code <modId>}.
     * @param setType the block set type to use for the type's buttons, doors, and pressure plates.
     */
    public class_4719 woodType(String path, class_8177 setType) {
        // Same duplicate check and IllegalStateException as the three-argument form, copying from
        // class_4719.field_21676.
        return woodType(path, setType, class_4719.field_21676);
    }

    /**
     * Registers a new {@link class_4719 wood type}.
     *
     * @param path the path of the wood type under {@code <modId>}.
     * @param setType the block set type to use for the type's buttons, doors, and pressure plates.
     * @param like the existing wood type to "copy" all properties from; must not be {@code null}.
     * @throws IllegalStateException if a wood type with the same ID is already registered.
     */
    public class_4719 woodType(String path, class_8177 setType, class_4719 like) {
        Objects.requireNonNull(setType, "setType");
        Objects.requireNonNull(like, "like");
        final var qid = Ids.of(modId, Objects.requireNonNull(path, "path"));
        synchronized (TYPE_LOCK) {
            if (class_4719.method_24026().anyMatch(each -> each.comp_1299().equals(qid.toString()))) {
                throw new IllegalStateException("Wood type " + qid + " is already registered");
            }
            // RegisteredWoodTypes.add runs inside the lock, right after registration. Other
            // woodType calls therefore never see a registered type that is missing from that
            // record.
            final var type = Platform.registerWoodType(qid, setType, like);
            RegisteredWoodTypes.add(type);
            return type;
        }
    }

    public BoatSet boats() {
        // Only a factory for the BoatSet is passed, together with the mod ID. Whether a new
        // BoatSet is built is left to RegisteredBoatSets.add.
        return RegisteredBoatSets.add(modId, () -> new BoatSet(this));
    }

    /** Registers a new {@linkplain class_5321#method_29180(class_2960) registry}. */
    public <T> class_5321<class_2378<T>> newRegistry(String path) {
        // The key uses this mod's namespace. Platform.newRegistry also receives modId.
        final class_5321<class_2378<T>> registry =
            class_5321.method_29180(Ids.of(modId, Objects.requireNonNull(path, "path")));
        Platform.newRegistry(modId, registry);
        return registry;
    }

    /**
     * Registers a new entry in a new or existing registry.
     *
     * @param <R> the base type of registry entries.
     * @param <T> the type of the newly added entry.
     * @param registry the registry.
     * @param path the path of the entry under {@code <modId>} in the registry.
     * @param valueProvider the provider for the value of the added registry entry.
     */
    public <R, T extends R> Registered<T> register(
        class_5321<? extends class_2378<R>> registry, String path, Supplier<T> valueProvider
    ) {
        Objects.requireNonNull(registry, "registryKey");
        // valueProvider is only null-checked here and never called. The value is produced when
        // Platform.register calls it.
        Objects.requireNonNull(valueProvider, "factory");
        final var id = Ids.of(modId, Objects.requireNonNull(path, "path"));
        return new Registered<>(
            id,
            Platform.register(modId, registry, id, valueProvider));
    }

    @Override public String toString() { return "Registrar[" + modId + "]"; }

}
