package us.ixdador.stope.api.item;

import com.google.common.collect.Multimap;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1744;
import net.minecraft.class_1746;
import net.minecraft.class_1747;
import net.minecraft.class_1749;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1770;
import net.minecraft.class_1786;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1808;
import net.minecraft.class_1810;
import net.minecraft.class_1812;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_1839;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1900;
import net.minecraft.class_1937;
import net.minecraft.class_2190;
import net.minecraft.class_2261;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_4537;
import net.minecraft.class_5134;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.platform.Platform;

/**
 * Passive identity, category, armour, tool, consumable and stack-data reads for item stacks.
 * <p>
 * Methods take non-null stacks.
 */
@ApiStatus.Experimental
public final class ItemTraits {
    private ItemTraits() {
    }

    /**
     * Returns whether the stack has a vanishing curse enchantment.
     *
     * @param stack the stack to inspect
     * @return {@code true} when the stack has the vanishing curse
     */
    public static boolean hasVanishingCurse(class_1799 stack) {
        return class_1890.method_8221(Objects.requireNonNull(stack, "stack"));
    }

    /**
     * Returns whether the item value has food properties.
     *
     * @param stack the stack to inspect
     * @return {@code true} for any item with food properties
     */
    public static boolean isFood(class_1799 stack) {
        return Objects.requireNonNull(stack, "stack").method_19267();
    }

    /**
     * Returns whether the item is a block item whose block is a {@link class_2261}.
     *
     * @param stack the stack to inspect
     * @return {@code true} when the stack's block item places a {@link class_2261} block
     */
    public static boolean isPlant(class_1799 stack) {
        return Objects.requireNonNull(stack, "stack").method_7909() instanceof class_1747 block
                && block.method_7711() instanceof class_2261;
    }

    /**
     * Returns whether the stack has a binding curse enchantment.
     *
     * @param stack the stack to inspect
     * @return {@code true} when the stack has the binding curse
     */
    public static boolean hasBindingCurse(class_1799 stack) {
        return class_1890.method_8224(Objects.requireNonNull(stack, "stack"));
    }

    /**
     * Returns the stack custom name when one is present.
     *
     * @param stack the stack to inspect
     * @return the displayed name override, or empty when the stack has no custom name
     */
    public static Optional<class_2561> customName(class_1799 stack) {
        Objects.requireNonNull(stack, "stack");
        // A stack without a custom name yields empty rather than its default display name.
        if (!stack.method_7938()) return Optional.empty();
        class_2561 name = stack.method_7964();
        return stack.method_7938() ? Optional.of(name) : Optional.empty();
    }

    /**
     * Counts enchantments on the stack.
     *
     * @param stack the stack to inspect
     * @return enchantment count, or zero for unenchanted stacks
     */
    public static int enchantmentCount(class_1799 stack) {
        return class_1890.method_8222(Objects.requireNonNull(stack, "stack")).size();
    }

    /**
     * Sums protection enchantment levels on the stack.
     *
     * @param stack the stack to inspect
     * @return summed protection enchantment levels, or zero when no protection is present
     */
    public static int protectionLevels(class_1799 stack) {
        int levels = 0;
        for (Map.Entry<class_1887, Integer> enchantment : class_1890.method_8222(Objects.requireNonNull(stack, "stack")).entrySet()) {
            // Only enchantments whose type is class_1900 count, and their levels add up, so levels
            // 4 and 2 give 6.
            if (enchantment.getKey() instanceof class_1900) levels += enchantment.getValue();
        }
        return levels;
    }

    /**
     * Returns the armor slot when this stack can be worn.
     *
     * @param stack the stack to inspect
     * @return the armor slot, or empty for stacks that are not worn in an armor slot
     */
    public static Optional<class_1304> wornSlot(class_1799 stack) {
        // Empty stacks return empty before the slot lookup runs.
        if (Objects.requireNonNull(stack, "stack").method_7960()) return Optional.empty();
        class_1304 slot = class_1309.method_32326(stack);
        // Only slots whose type is field_6178 count as worn; any other slot gives empty.
        return slot.method_5925() == class_1304.class_1305.field_6178 ? Optional.of(slot) : Optional.empty();
    }

    /**
     * Computes armor values from the stack's attribute modifiers in the given slot.
     *
     * @param stack the armor stack
     * @param slot the slot whose attribute modifiers should be read
     * @return aggregated armor, toughness and knockback resistance, or {@link ArmorStats#NONE} for empty/non-armor modifiers
     */
    public static ArmorStats armorStats(class_1799 stack, class_1304 slot) {
        Objects.requireNonNull(stack, "stack");
        Objects.requireNonNull(slot, "slot");
        Multimap<class_1320, class_1322> modifiers = stack.method_7926(slot);
        // A slot with no modifiers at all short-circuits to the shared NONE.
        if (modifiers.isEmpty()) return ArmorStats.NONE;
        // Each field sums only add-value modifiers for its attribute; see added.
        ArmorStats stats = new ArmorStats(added(modifiers, class_5134.field_23724), added(modifiers, class_5134.field_23725), added(modifiers, class_5134.field_23718));
        // Returns the NONE instance itself when all three sums are zero, so identity checks
        // against NONE also hold.
        return stats.equals(ArmorStats.NONE) ? ArmorStats.NONE : stats;
    }

    /**
     * Returns the current damage value for damageable stacks.
     *
     * @param stack the stack to inspect
     * @return current damage, or zero for non-damageable stacks
     */
    public static int damage(class_1799 stack) {
        // Stored damage is not read at all unless the stack is damageable.
        return Objects.requireNonNull(stack, "stack").method_7963() ? stack.method_7919() : 0;
    }

    /**
     * Returns the maximum durability for damageable stacks.
     *
     * @param stack the stack to inspect
     * @return maximum damage, or zero for non-damageable stacks
     */
    public static int maxDamage(class_1799 stack) {
        // Non-damageable stacks report 0, which dataKey relies on to decide whether to drop
        // Damage.
        return Objects.requireNonNull(stack, "stack").method_7963() ? stack.method_7936() : 0;
    }

    /**
     * Tests whether the stack has the requested item kind.
     *
     * @param stack the stack to inspect
     * @param kind the item kind to test
     * @return {@code true} when the stack belongs to the requested kind, {@code false} for empty stacks
     */
    public static boolean isKind(class_1799 stack, ItemKind kind) {
        Objects.requireNonNull(kind, "kind");
        // Empty stacks never match any kind, checked before the item is read.
        if (Objects.requireNonNull(stack, "stack").method_7960()) return false;
        class_1792 item = stack.method_7909();
        return switch (kind) {
            case SWORD -> item instanceof class_1829;
            case AXE -> item instanceof class_1743;
            case PICKAXE -> item instanceof class_1810;
            case SHOVEL -> item instanceof class_1821;
            case HOE -> item instanceof class_1794;
            case BOW -> item instanceof class_1753;
            case CROSSBOW -> item instanceof class_1764;
            case TRIDENT -> item instanceof class_1835;
            case SHIELD -> item instanceof class_1819;
            case FISHING_ROD -> item instanceof class_1787;
            case SHEARS -> item instanceof class_1820;
            case FLINT_AND_STEEL -> item instanceof class_1786;
            case ELYTRA -> item instanceof class_1770;
            case POTION -> item instanceof class_1812;
            case ARROW -> item instanceof class_1744;
            // BLOCK matches any class_1747, so a block item whose block is a class_2190 is both
            // BLOCK and HEAD_DECORATION.
            case BLOCK -> item instanceof class_1747;
            case BOAT -> item instanceof class_1749;
            case MINECART -> item instanceof class_1808;
            case ARMOR -> item instanceof class_1738;
            // Three alternatives: the one item field_17519, any class_1746, or a block item whose
            // block is a class_2190.
            case HEAD_DECORATION -> item == class_1802.field_17519 || item instanceof class_1746 || (item instanceof class_1747 block && block.method_7711() instanceof class_2190);
        };
    }

    /**
     * Returns non-default stack data as a comparable string.
     *
     * @param stack the stack to inspect
     * @return serialized stack data, ignoring durability damage on damageable stacks, or empty for no extra data
     */
    public static String dataKey(class_1799 stack) {
        if (Objects.requireNonNull(stack, "stack").method_7960()) return "";
        class_2487 data = stack.method_7969();
        // Missing data and empty data both give the same result as an empty stack.
        if (data == null || data.method_33133()) return "";
        // Damage is left out only when the stack is damageable (maxDamage above 0); otherwise it
        // stays in the key.
        if (data.method_10545("Damage") && maxDamage(stack) > 0) {
            // When Damage is the only entry, leaving it out leaves nothing, so return the no-data
            // result at once.
            if (data.method_10546() == 1) return "";
            // Removal works on the result of method_10553, not on the compound held by the stack.
            data = data.method_10553();
            data.method_10551("Damage");
        }
        return data.toString();
    }

    /**
     * Returns the maximum stack size for the item.
     *
     * @param stack the stack to inspect
     * @return maximum stack size, or zero for an empty stack
     */
    public static int maxStackSize(class_1799 stack) {
        // Empty stacks report 0 instead of whatever method_7914 would give.
        return Objects.requireNonNull(stack, "stack").method_7960() ? 0 : stack.method_7914();
    }

    /**
     * Returns whether the stack is eaten or drunk, excluding {@link class_4537} items.
     *
     * @param stack the stack to inspect
     * @return {@code true} for eaten or drunk items that are not {@link class_4537} items
     */
    public static boolean isEatenOrDrunk(class_1799 stack) {
        class_1839 use = Objects.requireNonNull(stack, "stack").method_7976();
        // Either use action passes, but any class_4537 item is excluded even when its action
        // matches.
        return (use == class_1839.field_8950 || use == class_1839.field_8946) && !(stack.method_7909() instanceof class_4537);
    }

    /**
     * Sums all add-value attribute modifiers for the attribute.
     *
     * @param modifiers modifier multimap to inspect
     * @param attribute attribute to sum
     * @return added value only
     */
    private static double added(Multimap<class_1320, class_1322> modifiers, class_1320 attribute) {
        double total = 0;
        for (class_1322 modifier : modifiers.get(attribute)) {
            // Only field_6328 modifiers count, so modifiers of 3 and 2 give 5 while other
            // operations are skipped; this is not the final attribute value.
            if (modifier.method_6182() == class_1322.class_1323.field_6328) total += modifier.method_6186();
        }
        return total;
    }

    /**
     * Returns the tool tier level when an item defines one.
     *
     * @param stack the stack to inspect
     * @return tier level, or empty for stacks without tool tiers
     */
    public static OptionalInt toolTier(class_1799 stack) {
        // Reads method_8024 from the item's method_8022 tier; items that are not class_1831 give
        // empty.
        return Objects.requireNonNull(stack, "stack").method_7909() instanceof class_1831 tiered ? OptionalInt.of(tiered.method_8022().method_8024()) : OptionalInt.empty();
    }

    /**
     * Returns the furnace burn time for the stack.
     *
     * @param level the level, which must not be {@code null}
     * @param stack the stack to inspect
     * @return burn time reported by the platform
     */
    public static int burnTime(class_1937 level, class_1799 stack) {
        // level must be non-null even though only the stack is passed to the platform.
        Objects.requireNonNull(level, "level");
        return Platform.burnTime(Objects.requireNonNull(stack, "stack"));
    }

    /**
     * Returns the container or crafting remainder for the stack.
     *
     * @param stack the stack to inspect
     * @return remainder stack, or an empty stack for an empty input
     */
    public static class_1799 remainder(class_1799 stack) {
        Objects.requireNonNull(stack, "stack");
        // Empty input skips the platform call and returns the shared field_8037.
        return stack.method_7960() ? class_1799.field_8037 : Platform.remainder(stack);
    }
}
