package us.ixdador.stope.api.advancement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7403;
import net.minecraft.class_7784;
import net.minecraft.class_7923;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.impl.advancement.AdvancementJson;

/**
 * One Stope advancement: what Minecraft shows on the advancements screen, a tab in the left pane
 * or a node hung off a parent below. Build one with {@link #builder(class_2960)} and gather the
 * set into a provider with {@link #provider(class_7784, Collection)}.
 *
 * <p>Registering a datagen provider is platform glue, so a mod does it themselves:
 *
 * <pre>{@code
 * public void onInitializeDataGenerator(FabricDataGenerator.Pack pack) {
 *     pack.createPack().addProvider((output, registries) ->
 *             AdvancementData.provider(output, MyAdvancements.ALL));
 * }
 * }</pre>
 *
 * <h2>The language file</h2>
 *
 * Titles and descriptions enter Minecraft as translation keys. {@link Builder#title} and
 * {@link Builder#description} take the English text, and {@link #titleKey()} and
 * {@link #descriptionKey()} name the keys it is written under, so a test can check that the
 * language file covers them.
 *
 * <h2>Firing a trigger</h2>
 *
 * Build the trigger with {@link AdvancementTriggers#register(class_2960)}, hand the
 * criterion the result, and fire it:
 *
 * <pre>{@code
 * // datagen: trigger(CURED, myTrigger)
 * // at runtime, every time the thing happens:
 * myTrigger.fire(serverPlayer);
 * }</pre>
 *
 * A triggered criterion is how a *system* awards something. {@link Builder#hasItem} covers the
 * other shape, an item the player carries.
 */
@ApiStatus.Experimental
public final class AdvancementData {

    /** The frame an advancement draws in on the screen. */
    public enum Frame {
        /** A step toward something. */
        TASK,

        /** A goal. */
        GOAL,

        /** A challenge. */
        CHALLENGE;

        /**
         * Locale.ROOT keeps the JSON name independent of the default locale, so CHALLENGE is
         * always written as "challenge".
         */
        String jsonName() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    private final class_2960 id;
    private final JsonObject json;

    /** Where the title and description come from, so a provider knows which keys to write. */
    private final AdvancementJson.Text title;
    private final AdvancementJson.Text description;

    private AdvancementData(class_2960 id, JsonObject json, AdvancementJson.Text title,
            AdvancementJson.Text description) {
        this.id = id;
        this.json = json;
        this.title = title;
        this.description = description;
    }

    public static Builder builder(class_2960 id) {
        return new Builder(Objects.requireNonNull(id, "id"));
    }

    /**
     * The datagen provider that writes every advancement it was given, under the data pack's
     * {@code advancements} directory. Register it alongside your mod's other providers.
     */
    public static class_2405 provider(class_7784 output, Collection<AdvancementData> advancements) {
        Objects.requireNonNull(output, "output");
        // Takes a snapshot, so later changes to the caller's collection do not change what is
        // written. A null collection or a null element fails here.
        List<AdvancementData> list = List.copyOf(advancements);
        // Two advancements with one ID would be written to the same path. Refuse instead.
        Set<class_2960> ids = new HashSet<>();
        // Duplicates are caught when the provider is built, not later when the files are written.
        for (AdvancementData a : list) {
            if (!ids.add(a.id)) {
                throw new IllegalArgumentException("Two advancements with ID " + a.id);
            }
        }

        return new class_2405() {
            @Override
            public CompletableFuture<?> method_10319(class_7403 cache) {
                // Each ID becomes one JSON file under the data pack's advancements directory,
                // placed by the ID's namespace and path.
                class_7784.class_7489 paths =
                        output.method_45973(class_7784.class_7490.field_39367, "advancements");
                List<CompletableFuture<?>> writes = new ArrayList<>(list.size());
                for (AdvancementData a : list) {
                    writes.add(class_2405.method_10320(cache, a.json, paths.method_44107(a.id)));
                }
                // The run finishes only when every write has finished, and it fails if any write
                // fails. With no advancements it completes at once.
                return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
            }

            @Override
            public String method_10321() {
                return "Advancements (Stope)";
            }
        };
    }

    public class_2960 id() {
        return id;
    }

    /** The translation key the title is written under — for a test to assert coverage of. */
    public String titleKey() {
        return title.key();
    }

    /** The translation key the description is written under — for a test to assert coverage of. */
    public String descriptionKey() {
        return description.key();
    }

    /** The English the title was given. */
    public String title() {
        return title.fallback();
    }

    /** The English the description was given. */
    public String description() {
        return description.fallback();
    }

    @Override
    public String toString() {
        return "AdvancementData[" + id + "]";
    }

    public static final class Builder {

        private final class_2960 id;

        @Nullable
        private class_2960 parent;

        @Nullable
        private class_2960 background;

        @Nullable
        private class_2960 icon;

        @Nullable
        private String title;

        @Nullable
        private String description;

        /**
         * An advancement whose frame is never set draws as a task.
         */
        private Frame frame = Frame.TASK;
        private boolean hidden;

        /**
         * When this stays false, every criterion must be met.
         */
        private boolean requireAny;

        // LinkedHashMap keeps the criteria in the order they were added.
        private final Map<String, JsonObject> criteria = new LinkedHashMap<>();

        private Builder(class_2960 id) {
            this.id = id;
        }

        /** An advancement with a parent is a node below it; one without is the root of its tab. */
        public Builder parent(class_2960 parent) {
            this.parent = Objects.requireNonNull(parent, "parent");
            return this;
        }

        /**
         * The background texture of the tab this root opens. Reserved for roots: an advancement
         * with a parent is drawn in its root's tab, so {@link #build()} refuses a parent with a
         * background and a root without one.
         */
        public Builder background(class_2960 texture) {
            this.background = Objects.requireNonNull(texture, "texture");
            return this;
        }

        /** The item drawn in this advancement's slot. */
        public Builder icon(class_1935 item) {
            // The item is turned into its ID right away, so air or an unregistered item fails at
            // this call rather than at build.
            this.icon = itemId(Objects.requireNonNull(item, "item"));
            return this;
        }

        /**
         * The title shown in the toast and on the screen, as its English text. The text is
         * written under the advancement's {@link AdvancementData#titleKey()}.
         */
        public Builder title(String english) {
            this.title = Objects.requireNonNull(english, "english");
            return this;
        }

        /** The line under the title on the screen, as its English text; see {@link #title}. */
        public Builder description(String english) {
            this.description = Objects.requireNonNull(english, "english");
            return this;
        }

        public Builder frame(Frame frame) {
            this.frame = Objects.requireNonNull(frame, "frame");
            return this;
        }

        /** Hide the advancement until earned. */
        public Builder hidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        /** A criterion met by firing {@code trigger}. */
        public Builder trigger(String name, AdvancementTrigger trigger) {
            Objects.requireNonNull(trigger, "trigger");
            // A null subject leaves the criterion unnarrowed, so any firing of the trigger meets
            // it.
            return criterion(name, AdvancementJson.triggerCriterion(trigger.id(), null));
        }

        /**
         * Like {@link #trigger(String, AdvancementTrigger)}, but narrowed to the {@code subject}
         * the trigger is fired for. Use it when one trigger serves several advancements.
         */
        public Builder trigger(String name, AdvancementTrigger trigger, class_2960 subject) {
            Objects.requireNonNull(trigger, "trigger");
            Objects.requireNonNull(subject, "subject");
            return criterion(name, AdvancementJson.triggerCriterion(trigger.id(), subject));
        }

        /** A criterion met by carrying one of {@code items} in the inventory. */
        public Builder hasItem(String name, class_1935... items) {
            Objects.requireNonNull(items, "items");
            // Refused because a criterion must name at least one item.
            if (items.length == 0) {
                throw new IllegalArgumentException("Criterion " + name + " in " + id + " names no item");
            }
            List<class_2960> ids = new ArrayList<>(items.length);
            for (class_1935 item : items) {
                // Every item goes through the same air and registration checks as the icon.
                ids.add(itemId(Objects.requireNonNull(item, "item")));
            }
            return criterion(name, AdvancementJson.itemsCriterion(ids));
        }

        /** A criterion met by carrying any item that {@code tag} holds. */
        public Builder hasItemIn(String name, class_6862<class_1792> tag) {
            Objects.requireNonNull(tag, "tag");
            return criterion(name, AdvancementJson.tagCriterion(tag.comp_327()));
        }

        /** Met when *any* criterion is met rather than all of them. */
        public Builder requireAny() {
            // Nothing resets this flag. Once it is set, the advancement stays any-of.
            this.requireAny = true;
            return this;
        }

        public AdvancementData build() {
            // All checks run before any JSON is built, so a failed build leaves nothing half made.
            if (icon == null || title == null || description == null) {
                throw new IllegalStateException("Advancement " + id + " needs an icon, a title, and a description");
            }
            if (criteria.isEmpty()) {
                throw new IllegalStateException("Advancement " + id + " has no criterion");
            }
            // A root must set the tab background, and a child must not. Together these two checks
            // make the background present exactly when there is no parent.
            if (parent == null && background == null) {
                throw new IllegalStateException("Root advancement " + id + " needs a background");
            }
            if (parent != null && background != null) {
                throw new IllegalStateException("Advancement " + id
                        + " has a parent, so its tab's root sets the background");
            }

            // The keys come from the ID. The English is kept alongside so the provider and tests
            // can read both.
            AdvancementJson.Text titleText = new AdvancementJson.Text(
                    AdvancementJson.langKey(id, "title"), title);
            AdvancementJson.Text descriptionText = new AdvancementJson.Text(
                    AdvancementJson.langKey(id, "description"), description);

            AdvancementJson.Display display = new AdvancementJson.Display(
                    icon, titleText, descriptionText, frame.jsonName(), background, hidden);
            // The criteria go in in insertion order. The requirements are all of them, or any one
            // of them when requireAny was set.
            JsonObject json = AdvancementJson.advancement(parent, display, criteria, requireAny);
            return new AdvancementData(id, json, titleText, descriptionText);
        }

        private Builder criterion(String name, JsonObject criterion) {
            Objects.requireNonNull(name, "name");
            // An empty name is refused here for every criterion kind, because each kind is added
            // through this method.
            if (name.isEmpty()) {
                throw new IllegalArgumentException("Empty criterion name in " + id);
            }
            // A repeated name is refused rather than silently replacing the earlier criterion.
            if (criteria.containsKey(name)) {
                throw new IllegalArgumentException("Criterion " + name + " is already in " + id);
            }
            criteria.put(name, criterion);
            return this;
        }

        private static class_2960 itemId(class_1935 like) {
            class_1792 item = like.method_8389();
            // Air is checked before the registry lookup.
            if (item == class_1802.field_8162) {
                // An advancement naming air can never complete, so it is a mistake, not a lock.
                throw new IllegalArgumentException("Air is not an item an advancement can use");
            }
            // An item the registry does not know comes back as the registry's default ID. Matching
            // that default therefore means the item was never registered.
            class_2960 key = class_7923.field_41178.method_10221(item);
            if (key.equals(class_7923.field_41178.method_10137())) {
                throw new IllegalArgumentException("Item " + item + " is not registered");
            }
            return key;
        }
    }
}
