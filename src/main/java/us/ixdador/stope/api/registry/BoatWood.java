package us.ixdador.stope.api.registry;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1749;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2315;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.entity.StopeBoatDispenseBehavior;
import us.ixdador.stope.impl.entity.StopeBoatItem;
import us.ixdador.stope.impl.platform.Platform;

/**
 * One boat material: the planks, the two boat items and their dispenser behaviours. A
 * wood adds no entity type of its own — its {@link BoatSet boat set}'s types carry every
 * wood of the mod.
 */
@ApiStatus.Experimental
public final class BoatWood {

    private final BoatSet set;
    private final class_2960 id;
    private final Supplier<? extends class_2248> planks;
    /**
     * Both maps get every kind in the constructor, so item() and texture() find an entry for any
     * non-null kind.
     */
    private final Map<BoatKind, Registered<class_1749>> items = new EnumMap<>(BoatKind.class);
    private final Map<BoatKind, class_2960> textures = new EnumMap<>(BoatKind.class);

    BoatWood(BoatSet set, Registrar registrar, class_2960 id, Supplier<? extends class_2248> planks) {
        this.set = set;
        this.id = id;
        this.planks = planks;
        for (BoatKind kind : BoatKind.values()) {
            // Wood "foo:oak" gives the item paths "oak_boat" and "oak_chest_boat".
            Registered<class_1749> item = registrar.item(
                id.method_12832() + "_" + kind.path(),
                () -> new StopeBoatItem(this, kind, new class_1792.class_1793().method_7889(1))
            );
            items.put(kind, item);
            // Wood "foo:oak" gives "foo:textures/entity/chest_boat/oak.png" for the chest boat.
            textures.put(kind, Ids.of(
                id.method_12836(),
                "textures/entity/" + kind.path() + "/" + id.method_12832() + ".png"
            ));
            // The dispenser behaviour is registered once the item exists.
            Platform.afterRegistration(() -> class_2315.method_10009(
                item.get(),
                new StopeBoatDispenseBehavior(this, kind)
            ));
        }
    }

    public BoatSet set() {
        return set;
    }

    public class_2960 id() {
        return id;
    }

    /** The wood's planks. */
    public class_2248 planks() {
        // Read from the supplier on every call; nothing is cached.
        return planks.get();
    }

    /** The boat item of the given kind. */
    public Registered<class_1749> item(BoatKind kind) {
        return items.get(Objects.requireNonNull(kind, "kind"));
    }

    public Registered<class_1749> boat() {
        return item(BoatKind.BOAT);
    }

    public Registered<class_1749> chestBoat() {
        return item(BoatKind.CHEST_BOAT);
    }

    /** The entity texture of the given kind. */
    public class_2960 texture(BoatKind kind) {
        return textures.get(Objects.requireNonNull(kind, "kind"));
    }

    @Override
    public String toString() {
        return "BoatWood[" + id + "]";
    }
}
