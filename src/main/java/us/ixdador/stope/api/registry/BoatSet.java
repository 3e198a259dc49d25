/*
 * Groups one mod's boat woods under a single boat entity type and a single chest boat entity type,
 * both registered through the owning Registrar. The constructor registers both types at once, and
 * each type's factory passes this set into the boat entities it builds. wood() then appends
 * BoatWood entries and rejects a repeated id, while the lookups read that list. The list is
 * copy-on-write, so woods() and the stream in wood(id) iterate a snapshot even while another
 * thread adds.
 */
package us.ixdador.stope.api.registry;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1690;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7264;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.entity.StopeBoat;
import us.ixdador.stope.impl.entity.StopeChestBoat;

/**
 * One mod's boat woods, sharing one boat and one chest boat entity type. A set
 * belongs to a {@link Registrar}.
 */
@ApiStatus.Experimental
public final class BoatSet {

    private final Registrar registrar;
    private final Registered<class_1299<class_1690>> boatType;
    private final Registered<class_1299<class_7264>> chestBoatType;
    private final List<BoatWood> woods = new CopyOnWriteArrayList<>();

    BoatSet(Registrar registrar) {
        this.registrar = registrar;
        // Creating a set registers both entity types. The factory lambdas capture this before
        // construction ends, but they run only when a boat entity is created.
        boatType = entityType(BoatKind.BOAT, (type, level) -> new StopeBoat(type, level, this));
        chestBoatType =
            entityType(BoatKind.CHEST_BOAT, (type, level) -> new StopeChestBoat(type, level, this));
    }

    /** The registrar this set registers through. */
    Registrar registrar() {
        return registrar;
    }

    private <T extends class_1690> Registered<class_1299<T>> entityType(
        BoatKind kind,
        class_1299.class_4049<T> factory
    ) {
        // For example, mod id "foo" with BOAT gives "foo:boat", which is passed to the builder's
        // last call.
        String id = registrar.modId() + ":" + kind.path();
        return registrar.entityType(
            kind.path(),
            () -> class_1299.class_1300.method_5903(factory, class_1311.field_17715)
                .method_17687(1.375F, 0.5625F)
                .method_27299(10)
                .method_5905(id)
        );
    }

    public String modId() {
        return registrar.modId();
    }

    public Registered<class_1299<class_1690>> boatType() {
        return boatType;
    }

    public Registered<class_1299<class_7264>> chestBoatType() {
        return chestBoatType;
    }

    public Registered<? extends class_1299<? extends class_1690>> entityType(BoatKind kind) {
        return switch (kind) {
            case BOAT -> boatType;
            case CHEST_BOAT -> chestBoatType;
        };
    }

    /**
     * Adds a boat wood with the given planks and its boat items. A path may be added
     * only once per set.
     */
    public BoatWood wood(String path, Supplier<? extends class_2248> planks) {
        Objects.requireNonNull(planks, "planks");
        class_2960 id = Ids.of(modId(), Objects.requireNonNull(path, "path"));
        // The check comes before the BoatWood is built, so a repeated path throws before any boat
        // items are registered for it.
        if (wood(id).isPresent()) {
            throw new IllegalStateException("Boat wood " + id + " is already added");
        }
        BoatWood wood = new BoatWood(this, registrar, id, planks);
        woods.add(wood);
        return wood;
    }

    /** The woods added so far, in addition order. */
    public List<BoatWood> woods() {
        // Returns a copy, so callers cannot change the set's own list.
        return List.copyOf(woods);
    }

    public Optional<BoatWood> wood(class_2960 id) {
        return woods.stream().filter(wood -> wood.id().equals(id)).findFirst();
    }

    /** The first wood added. */
    public BoatWood firstWood() {
        // The list stays empty until wood() is first called.
        if (woods.isEmpty()) {
            throw new IllegalStateException(this + " has no woods");
        }
        return woods.get(0);
    }

    @Override
    public String toString() {
        return "BoatSet[" + modId() + "]";
    }
}
