/*
 * Static factories for one wood set's blocks and items. Each block factory builds its properties
 * with copy() from a built-in block and hands them to that block's constructor. Item factories
 * wrap blocks taken from suppliers, with fresh item settings. Every factory that takes a Supplier
 * calls get() while it runs, so the supplied block must already exist when the factory is called.
 * The public ignite, burn and compost figures are set here for other code to read.
 */
package us.ixdador.stope.impl.registry;

import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1822;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2362;
import net.minecraft.class_2440;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2508;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2551;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_7707;
import net.minecraft.class_7713;
import net.minecraft.class_7715;
import net.minecraft.class_8177;

/**
 * The wood's shared shape and figures: the block properties every block of the set copies from
 * oak, and the burn and compost figures its items fill.
 */
public final class OakWood {
    public static final int LOG_IGNITE = 5;
    public static final int LOG_BURN = 5;
    public static final int PLANKS_IGNITE = 5;
    public static final int PLANKS_BURN = 20;
    public static final int LEAVES_IGNITE = 30;
    public static final int LEAVES_BURN = 60;
    public static final float COMPOST_CHANCE = 0.3f;
    /**
     * Passed to the button's constructor together with true; changing it changes every button this
     * class makes.
     */
    private static final int BUTTON_TICKS = 30;
    /**
     * Both sign item factories pass this to method_7889 on their item settings, so standing and
     * hanging sign items share one value.
     */
    private static final int SIGN_STACK = 16;

    private OakWood() {}

    /**
     * Every block factory below goes through this one helper, so the set's blocks start from the
     * given block's properties rather than from defaults.
     */
    public static class_4970.class_2251 copy(class_2248 oak) {
        return class_4970.class_2251.method_9630(oak);
    }

    public static class_2465 log() {
        return new class_2465(copy(class_2246.field_10431));
    }

    public static class_2465 wood() {
        return new class_2465(copy(class_2246.field_10126));
    }

    public static class_2465 strippedLog() {
        return new class_2465(copy(class_2246.field_10519));
    }

    public static class_2465 strippedWood() {
        return new class_2465(copy(class_2246.field_10250));
    }

    public static class_2248 planks() {
        return new class_2248(copy(class_2246.field_10161));
    }

    /**
     * The stairs take the plank block's default state from method_9564, so the planks must be
     * built before the stairs.
     */
    public static class_2510 stairs(Supplier<? extends class_2248> plank) {
        return new class_2510(plank.get().method_9564(), copy(class_2246.field_10563)) {
        };
    }

    public static class_2482 slab() {
        return new class_2482(copy(class_2246.field_10119));
    }

    public static class_2354 fence() {
        return new class_2354(copy(class_2246.field_10620));
    }

    public static class_2349 fenceGate(class_4719 woodType) {
        return new class_2349(copy(class_2246.field_10188), woodType);
    }

    public static class_2323 door(class_8177 setType) {
        return new class_2323(copy(class_2246.field_10149), setType) {
        };
    }

    public static class_2533 trapdoor(class_8177 setType) {
        return new class_2533(copy(class_2246.field_10137), setType) {
        };
    }

    public static class_2440 pressurePlate(class_8177 setType) {
        return new class_2440(class_2440.class_2441.field_11361, copy(class_2246.field_10484), setType) {
        };
    }

    public static class_2269 button(class_8177 setType) {
        return new class_2269(copy(class_2246.field_10057), setType, BUTTON_TICKS, true) {
        };
    }

    public static class_2508 sign(class_4719 woodType) {
        return new class_2508(copy(class_2246.field_10121), woodType);
    }

    /**
     * The wall sign's properties are chained through method_16228 with the standing sign, which
     * the supplier must already hold.
     */
    public static class_2551 wallSign(
            class_4719 woodType, Supplier<? extends class_2248> sign
    ) {
        return new class_2551(copy(class_2246.field_10187).method_16228(sign.get()), woodType);
    }

    public static class_7713 hangingSign(class_4719 woodType) {
        return new class_7713(copy(class_2246.field_40262), woodType);
    }

    /**
     * Like wallSign, this ties the wall hanging sign to a hanging sign that must already exist.
     */
    public static class_7715 wallHangingSign(
            class_4719 woodType, Supplier<? extends class_2248> hangingSign
    ) {
        return new class_7715(
                copy(class_2246.field_40272).method_16228(hangingSign.get()), woodType
        );
    }

    /**
     * The sapling is read once, here, and the pot keeps that block.
     */
    public static class_2362 pottedSapling(Supplier<? extends class_2248> sapling) {
        return new class_2362(sapling.get(), copy(class_2246.field_10468));
    }

    public static class_1747 blockItem(Supplier<? extends class_2248> block) {
        return new class_1747(block.get(), new class_1792.class_1793());
    }

    public static class_1765 doorItem(Supplier<? extends class_2248> door) {
        return new class_1765(door.get(), new class_1792.class_1793());
    }

    /**
     * Takes the standing sign first and the wall sign second. The settings go first in this
     * constructor call, but last in hangingSignItem's, so keep each call's order as it is.
     */
    public static class_1822 signItem(
            Supplier<? extends class_2248> sign, Supplier<? extends class_2248> wallSign
    ) {
        return new class_1822(new class_1792.class_1793().method_7889(SIGN_STACK), sign.get(), wallSign.get());
    }

    public static class_7707 hangingSignItem(
            Supplier<? extends class_2248> hangingSign, Supplier<? extends class_2248> wallHangingSign
    ) {
        return new class_7707(
                hangingSign.get(), wallHangingSign.get(), new class_1792.class_1793().method_7889(SIGN_STACK)
        );
    }
}
