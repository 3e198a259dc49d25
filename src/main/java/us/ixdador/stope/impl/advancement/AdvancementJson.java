package us.ixdador.stope.impl.advancement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Building blocks of a datapack advancement file. The item-backed cases
 * share the {@code minecraft:inventory_changed} criterion shape.
 */
public final class AdvancementJson {
    /** {@code minecraft:inventory_changed}. */
    private static final String INVENTORY_CHANGED = "minecraft:inventory_changed";

    /**
     * Static builders only.
     */
    private AdvancementJson() {}

    /**
     * Title or description text, a translation key with its fallback text.
     */
    public record Text(String key, String fallback) {}

    /** The display block of an advancement; {@code background} marks its tab root. */
    public record Display(
            class_2960 icon,
            Text title,
            Text description,
            String frame,
            @Nullable class_2960 background,
            boolean hidden) {}

    /**
     * The translation key for {@code id}'s {@code part}, following vanilla's
     * advancement naming ({@code advancements.stope.book.root.title}).
     */
    public static String langKey(class_2960 id, String part) {
        // Example: stope:book/root with part "title" gives advancements.stope.book.root.title;
        // every slash in the path becomes a dot.
        return "advancements." + id.method_12836() + "."
                + id.method_12832().replace('/', '.') + "." + part;
    }

    /**
     * A criterion on {@code trigger}, optionally gated on a specific subject.
     */
    public static JsonObject triggerCriterion(class_2960 trigger, @Nullable class_2960 subject) {
        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", trigger.toString());
        // Without a subject the conditions key is left out entirely. StopeTrigger then reads the
        // criterion as matching every firing.
        if (subject != null) {
            JsonObject conditions = new JsonObject();
            conditions.addProperty("subject", subject.toString());
            criterion.add("conditions", conditions);
        }
        return criterion;
    }

    /** An inventory check against the single item predicate {@code itemPredicate}. */
    private static JsonObject inventoryChanged(JsonObject itemPredicate) {
        JsonArray predicates = new JsonArray();
        // Always exactly one item predicate in the array.
        predicates.add(itemPredicate);

        JsonObject conditions = new JsonObject();
        conditions.add("items", predicates);

        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", INVENTORY_CHANGED);
        criterion.add("conditions", conditions);
        return criterion;
    }

    /** Having any of {@code items} in the inventory. */
    public static JsonObject itemsCriterion(List<class_2960> items) {
        JsonArray ids = new JsonArray();
        // List order is kept; an empty list yields an empty "items" array.
        for (class_2960 item : items) ids.add(item.toString());

        JsonObject predicate = new JsonObject();
        predicate.add("items", ids);
        return inventoryChanged(predicate);
    }

    /** Having any item in {@code tag} in the inventory. */
    public static JsonObject tagCriterion(class_2960 tag) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("tag", tag.toString());
        return inventoryChanged(predicate);
    }

    /**
     * A whole advancement file. {@code parent} is null for a root;
     * {@code requireAny} toggles between one OR group over all criteria and
     * one group per criterion (all criteria required).
     */
    public static JsonObject advancement(
            @Nullable class_2960 parent,
            Display display,
            Map<String, JsonObject> criteria,
            boolean requireAny) {
        JsonObject json = new JsonObject();
        // A root has no "parent" key at all.
        if (parent != null) json.addProperty("parent", parent.toString());
        json.add("display", display(display));

        JsonObject criteriaJson = new JsonObject();
        // Deep copies keep the file independent of the caller's objects, so one criterion object
        // can be reused across several advancements.
        criteria.forEach((name, criterion) -> criteriaJson.add(name, criterion.deepCopy()));
        json.add("criteria", criteriaJson);

        JsonArray requirements = new JsonArray();
        // Criteria a and b give [["a","b"]] when requireAny is set, otherwise [["a"],["b"]]. With
        // no criteria, requireAny gives [[]], otherwise [].
        if (requireAny) {
            JsonArray any = new JsonArray();
            criteria.keySet().forEach(any::add);
            requirements.add(any);
        } else {
            for (String name : criteria.keySet()) {
                JsonArray one = new JsonArray();
                one.add(name);
                requirements.add(one);
            }
        }
        json.add("requirements", requirements);
        return json;
    }

    /**
     * The display block. A root (one with a background) gets neither a toast
     * nor a chat announcement; every other advancement gets both.
     */
    private static JsonObject display(Display d) {
        JsonObject icon = new JsonObject();
        icon.addProperty("item", d.icon().toString());

        JsonObject json = new JsonObject();
        json.add("icon", icon);
        json.add("title", translatable(d.title()));
        json.add("description", translatable(d.description()));
        json.addProperty("frame", d.frame());
        if (d.background() != null) json.addProperty("background", d.background().toString());

        // Having a background is the only thing that makes a display a root.
        boolean root = d.background() != null;
        json.addProperty("show_toast", !root);
        json.addProperty("announce_to_chat", !root);
        json.addProperty("hidden", d.hidden());
        return json;
    }

    private static JsonObject translatable(Text text) {
        JsonObject json = new JsonObject();
        json.addProperty("translate", text.key());
        json.addProperty("fallback", text.fallback());
        return json;
    }
}
