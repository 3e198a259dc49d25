// Stand-in for Minecraft 1.20.1's ItemStack (yarn net.minecraft.item.ItemStack): holds item, count and NBT
// tag for real, copies, splits and compares them, keeps damage and the custom name in the tag as the game
// does, and carries Fabric API's injected getRecipeRemainder(). Using and mining are not rebuilt.
package net.minecraft;

import com.google.common.collect.Multimap;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);

    @Nullable private final class_1792 item;
    private int count;
    @Nullable private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /**
     * The game catches a runtime error during this read, logs it and gives field_8037; this stub
     * lets such an error reach the caller.
     */
    public static class_1799 method_7915(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(nbt.method_10558("id")));
        class_1799 stack = new class_1799(item, nbt.method_10571("Count"));
        if (nbt.method_10573("tag", 10)) {
            stack.nbt = nbt.method_10562("tag").method_10553();
        }
        return stack;
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        nbt.method_10567("Count", (byte) count);
        if (this.nbt != null) {
            nbt.method_10566("tag", this.nbt.method_10553());
        }
        return nbt;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) {
            copy.nbt = nbt.method_10553();
        }
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    public class_1799 method_51164() {
        class_1799 copy = method_7972();
        method_7939(0);
        return copy;
    }

    public static boolean method_31577(class_1799 stack, class_1799 other) {
        if (stack.method_7909() != other.method_7909()) {
            return false;
        }
        return stack.method_7960() && other.method_7960() || Objects.equals(stack.nbt, other.nbt);
    }

    public int method_7914() {
        return method_7909().method_7882();
    }

    /**
     * The game also gives false when the tag sets Unbreakable to true; this stub never reads the
     * tag here.
     */
    public boolean method_7963() {
        return !method_7960() && method_7909().method_7846();
    }

    public int method_7936() {
        return method_7909().method_7841();
    }

    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    public void method_7974(int damage) {
        method_7948().method_10569("Damage", Math.max(0, damage));
    }

    @Nullable
    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    public void method_7980(@Nullable class_2487 nbt) {
        this.nbt = nbt;
    }

    public boolean method_7938() {
        return nbt != null && nbt.method_10573("display", 10) && nbt.method_10562("display").method_10573("Name", 8);
    }

    /**
     * The game reads Name as a full text component and, when it cannot be read, removes it and
     * falls back to the item's name; this stub takes only an object's translate or text key, or a
     * plain string, and lets a parse error through.
     */
    public class_2561 method_7964() {
        if (method_7938()) {
            JsonElement name = JsonParser.parseString(nbt.method_10562("display").method_10558("Name"));
            if (name.isJsonObject() && name.getAsJsonObject().has("translate")) {
                return class_2561.method_43471(name.getAsJsonObject().get("translate").getAsString());
            }
            return class_2561.method_43470(name.isJsonObject() ? name.getAsJsonObject().get("text").getAsString() : name.getAsString());
        }
        return class_2561.method_43471(method_7909().method_7876());
    }

    public boolean method_19267() {
        return method_7909().method_19263();
    }

    public class_1839 method_7976() {
        return method_7909().method_7853(this);
    }

    public Multimap<class_1320, class_1322> method_7926(class_1304 slot) {
        return method_7909().method_7844(slot);
    }

    public void method_7952(class_1937 world, class_2680 state, class_2338 pos, class_1657 miner) {
        method_7909().method_7879(this, world, state, pos, miner);
    }

    /** Fabric API's FabricItemStack.getRecipeRemainder(), injected into the game's class. */
    public class_1799 getRecipeRemainder() {
        class_1792 remainder = method_7909().method_7858();
        return remainder == null ? field_8037 : new class_1799(remainder);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
