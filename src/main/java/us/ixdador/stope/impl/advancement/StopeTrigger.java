/*
 * Custom advancement criterion trigger. method_795 parses datapack conditions into Instances, and
 * method_792 and method_793 attach and detach listeners per tracker. fire finds the listeners
 * whose Instance matches the subject and calls method_796 on each with that player's tracker.
 * Listeners sit in an identity map, so two tracker objects never share a list even if they compare
 * equal.
 */
package us.ixdador.stope.impl.advancement;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_179;
import net.minecraft.class_184;
import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_3518;
import net.minecraft.class_5257;
import net.minecraft.class_5267;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.advancement.AdvancementTrigger;

/**
 * An advancement trigger fired by hand. {@link #id} names the trigger, and
 * the optional id handed to {@link #fire(class_3222, class_2960)} is matched
 * against each criterion's {@link Instance#subject()}; a criterion without a
 * subject matches every firing.
 */
public final class StopeTrigger implements class_179<StopeTrigger.Instance>, AdvancementTrigger {

    /** The condition key naming the subject. */
    public static final String SUBJECT = "subject";

    /** A criterion on this trigger, optionally gated on a subject. */
    public record Instance(class_2960 criterion, @Nullable class_2960 subject) implements class_184 {
        /**
         * A null subject accepts every firing. A set subject needs an equal fired id, so a subject
         * of minecraft:stone matches fire(p, minecraft:stone) but never fire(p).
         */
        boolean matches(@Nullable class_2960 fired) {
            return subject == null || subject.equals(fired);
        }

        @Override public class_2960 method_806() { return criterion; }

        /**
         * Writes the conditions back out. A subject-less instance gives an empty object, which
         * method_795 reads back as a null subject.
         */
        @Override public JsonObject method_807(class_5267 context) {
            JsonObject json = new JsonObject();
            // Omitted for subject-less instances.
            if (subject != null) json.addProperty(SUBJECT, subject.toString());
            return json;
        }
    }

    /**
     * Returned by both id() and method_794, and stamped as the criterion id of every Instance that
     * method_795 builds.
     */
    private final class_2960 id;

    /** Listeners keyed by the identity of each player's advancement tracker. */
    private final Map<class_2985, List<class_179.class_180<Instance>>> players = new IdentityHashMap<>();

    StopeTrigger(class_2960 id) {
        this.id = id;
    }

    @Override
    public class_2960 id() {
        return id;
    }

    @Override
    public class_2960 method_794() {
        return id;
    }

    @Override
    public void fire(class_3222 player) {
        fireFor(Objects.requireNonNull(player, "player"), null);
    }

    @Override
    public void fire(class_3222 player, class_2960 subject) {
        fireFor(
                Objects.requireNonNull(player, "player"),
                Objects.requireNonNull(subject, "subject"));
    }

    /**
     * Listeners are looked up by the tracker from method_14236. A tracker with no list returns at
     * once.
     */
    private void fireFor(class_3222 player, @Nullable class_2960 subject) {
        class_2985 advancements = player.method_14236();
        List<class_179.class_180<Instance>> listeners = players.get(advancements);
        if (listeners == null) {
            return;
        }

        // Collect before granting: granting can change this very list.
        List<class_179.class_180<Instance>> met = null;
        // The match list is created only on the first match, with capacity 2, so a firing that
        // matches nothing allocates nothing.
        int n = listeners.size();
        for (int i = 0; i < n; i++) {
            class_179.class_180<Instance> listener = listeners.get(i);
            if (listener.method_797().matches(subject)) {
                if (met == null) {
                    met = new ArrayList<>(2);
                }
                met.add(listener);
            }
        }
        if (met == null) {
            return;
        }

        // method_796 is called only after the scan has finished. Any change it makes to the
        // tracker's list cannot affect which listeners were collected.
        for (class_179.class_180<Instance> listener : met) {
            listener.method_796(advancements);
        }
    }

    /** The number of listeners currently attached for {@code player}. */
    public int listenerCount(class_2985 player) {
        List<class_179.class_180<Instance>> listeners = players.get(player);
        return listeners == null ? 0 : listeners.size();
    }

    @Override
    public void method_792(class_2985 player, class_179.class_180<Instance> listener) {
        // The list is created on first use. The contains check keeps a listener from being added
        // twice, so one firing grants it at most once.
        List<class_179.class_180<Instance>> listeners = players.computeIfAbsent(player, p -> new ArrayList<>());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void method_793(class_2985 player, class_179.class_180<Instance> listener) {
        List<class_179.class_180<Instance>> listeners = players.get(player);
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
        // The entry is dropped once its list is empty, so the map keeps no idle trackers and
        // listenerCount reports 0 for them.
        if (listeners.isEmpty()) {
            players.remove(player);
        }
    }

    @Override
    public void method_791(class_2985 player) {
        // Discards all of the tracker's listeners at once, whatever their criterion.
        players.remove(player);
    }

    @Override
    public Instance method_795(JsonObject json, class_5257 context) {
        // A missing subject key gives an instance that matches every firing. A present key is
        // parsed with method_12829. If that returns null, the JsonSyntaxException names the text,
        // this trigger and context.method_27795().
        if (!json.has(SUBJECT)) {
            return new Instance(id, null);
        }
        String text = class_3518.method_15265(json, SUBJECT);
        class_2960 subject = class_2960.method_12829(text);
        if (subject == null) {
            throw new JsonSyntaxException("Invalid subject '" + text + "' for trigger " + id
                    + " in " + context.method_27795());
        }
        return new Instance(id, subject);
    }

    @Override
    public String toString() {
        return "StopeTrigger[" + id + "]";
    }
}
