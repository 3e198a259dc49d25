package us.ixdador.stope.api.mob;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1321;
import net.minecraft.class_1496;
import net.minecraft.class_1501;
import net.minecraft.class_1657;
import net.minecraft.class_5146;
import net.minecraft.class_6025;

import org.jetbrains.annotations.ApiStatus;

/** Vanilla tame/owner queries with one signature so callers don't re-derive the hierarchy. */
@ApiStatus.Experimental
public final class MobOwnership {
    private MobOwnership() {}

    /** Tamed: a tamed tameable animal, or a horse that has an owner. */
    public static boolean isTamed(class_1308 mob) {
        // A tameable is judged only by its tame flag, because of the early return. The owner check
        // below covers only horses that aren't tameable.
        if (mob instanceof class_1321 tameable) {
            return tameable.method_6181();
        }
        return mob instanceof class_1496 horse && horse.method_6139() != null;
    }

    /** The {@link class_6025 owner UUID}, if the mob is ownable and has one. */
    public static Optional<UUID> ownerId(class_1308 mob) {
        // An ownable mob with no owner gives empty, just like a mob that isn't ownable.
        return mob instanceof class_6025 owner ? Optional.ofNullable(owner.method_6139()) : Optional.empty();
    }

    /** Saddled: a saddleable mob wearing a saddle. */
    public static boolean isSaddled(class_1308 mob) {
        return mob instanceof class_5146 saddle && saddle.method_6725();
    }

    /** At least one {@link class_1657 player} among the mob's passengers. */
    public static boolean isRiddenByPlayer(class_1308 mob) {
        // A mob with no passengers returns before the passenger list is fetched.
        if (!mob.method_5782()) {
            return false;
        }
        List<class_1297> passengers = mob.method_5685();
        // Returns at the first player passenger. Passengers of any other type are skipped.
        for (int i = 0; i < passengers.size(); i++) {
            if (passengers.get(i) instanceof class_1657) {
                return true;
            }
        }
        return false;
    }

    /** Leashed. */
    public static boolean isLeashed(class_1308 mob) {
        return mob.method_5934();
    }

    /** A llama that is part of a caravan. */
    public static boolean isInCaravan(class_1308 mob) {
        return mob instanceof class_1501 llama && llama.method_6805();
    }

    /**
     * The "is this someone's" rollup: leashed, tamed, saddled, ridden by a player, or in a
     * caravan. A disjunction of the primitives above — call them individually when the caller
     * needs to know which.
     */
    public static boolean isKeptByPlayer(class_1308 mob) {
        // Short-circuits left to right, so the first check that holds ends the evaluation.
        return isLeashed(mob) || isTamed(mob) || isSaddled(mob) || isRiddenByPlayer(mob) || isInCaravan(mob);
    }
}
