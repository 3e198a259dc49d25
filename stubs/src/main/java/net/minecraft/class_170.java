// Stand-in for Minecraft 1.20.1's AdvancementRewards (yarn net.minecraft.advancement.AdvancementRewards): experience,
// loot tables and recipes an advancement grants, written to JSON as the game writes them (JSON null for no rewards,
// else only the parts that are set). Function rewards and granting are not rebuilt.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class class_170 {
    public static final class_170 field_1167 = new class_170(0, new class_2960[0], new class_2960[0]);

    private final int experience;
    private final class_2960[] loot;
    private final class_2960[] recipes;

    public class_170(int experience, class_2960[] loot, class_2960[] recipes) {
        this.experience = experience;
        this.loot = loot;
        this.recipes = recipes;
    }

    public JsonElement method_747() {
        if (this == field_1167) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        if (experience != 0) {
            json.addProperty("experience", experience);
        }
        if (loot.length > 0) {
            json.add("loot", ids(loot));
        }
        if (recipes.length > 0) {
            json.add("recipes", ids(recipes));
        }
        return json;
    }

    private static JsonArray ids(class_2960[] ids) {
        JsonArray array = new JsonArray();
        for (class_2960 id : ids) {
            array.add(id.toString());
        }
        return array;
    }
}
