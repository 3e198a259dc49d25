/*
 * Registers a complete set of wooden blocks and items for one wood under a mod's namespace, all
 * through the Registrar held by a BoatSet. The static register method checks its arguments and the
 * path, then runs the constructor. The constructor first registers a block set type and a wood
 * type, then the blocks, sign items, boats and block items, each built by OakWood helpers from
 * suppliers. Several suppliers read fields assigned on earlier lines, so the registration order
 * matters. The constructor then collects the items and blocks into lists and finally attaches
 * burning, stripping, composting and sign behaviors.
 */
package us.ixdador.stope.api.registry;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1822;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2362;
import net.minecraft.class_2397;
import net.minecraft.class_2440;
import net.minecraft.class_2465;
import net.minecraft.class_2473;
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

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.registry.OakWood;

/**
 * Aggregates all the registrations for a solid wood.
 *
 * @param <L> the type of leaves.
 * @param <S> the type of sapling.
 */
@ApiStatus.Experimental
public final class WoodSet<L extends class_2397, S extends class_2473> {
    // Fields

    private final String path;
    /**
     * Read by the door, trapdoor, pressure plate and button suppliers, so it is registered before
     * any of them.
     */
    private final class_8177 setType;
    /**
     * Read by the fence gate and all four sign suppliers.
     */
    private final class_4719 woodType;

    /**
     * Block paths are built from path; for example, path "maple" yields "maple_log",
     * "stripped_maple_log" and "potted_maple_sapling".
     */
    private final Registered<class_2465> log;
    private final Registered<class_2465> wood;
    private final Registered<class_2465> strippedLog;
    private final Registered<class_2465> strippedWood;
    private final Registered<class_2248> planks;
    private final Registered<class_2510> stairs;
    private final Registered<class_2482> slab;
    private final Registered<class_2354> fence;
    private final Registered<class_2349> fenceGate;
    private final Registered<class_2323> door;
    private final Registered<class_2533> trapdoor;
    private final Registered<class_2440> pressurePlate;
    private final Registered<class_2269> button;
    private final Registered<class_2508> sign;
    private final Registered<class_2551> wallSign;
    private final Registered<class_7713> hangingSign;
    private final Registered<class_7715> wallHangingSign;
    private final Registered<L> leaves;
    private final Registered<S> sapling;
    private final Registered<class_2362> pottedSapling;

    /**
     * Items are registered in the item registry under the same paths as the standing sign blocks,
     * for example "maple_sign".
     */
    private final Registered<class_1822> signItem;
    private final Registered<class_7707> hangingSignItem;

    /**
     * Has 19 entries: a block item for most blocks, plus the door item, both sign items and the
     * two boat items; the wall signs and the potted sapling get no item.
     */
    private final List<Registered<? extends class_1792>> items;
    /**
     * Has 20 entries, one for every block field.
     */
    private final List<Registered<? extends class_2248>> blocks;
    private final BoatWood boats;

    // Constructors

    private WoodSet(BoatSet boatSet,
        String path,
        Function<? super class_4970.class_2251, ? extends L> leavesFactory,
        Function<? super class_4970.class_2251, ? extends S> saplingFactory
    ) {
        // Using the boat set's registrar puts the blocks, items and boats in the same namespace.
        final var r = boatSet.registrar();
        this.path = path;
        // Throws IllegalStateException if this mod already has a set type with this path, so a
        // second WoodSet with the same path fails here, before any block is registered.
        setType = r.blockSetType(path);
        // Copies its properties from class_4719.field_21676 and throws on a duplicate ID, like the
        // set type.
        woodType = r.woodType(path, setType);

        log = r.block(path + "_log", OakWood::log);
        wood = r.block(path + "_wood", OakWood::wood);
        strippedLog = r.block("stripped_" + path + "_log", OakWood::strippedLog);
        strippedWood = r.block("stripped_" + path + "_wood", OakWood::strippedWood);

        planks = r.block(path + "_planks", OakWood::planks);
        // The stairs supplier is given the planks holder, so planks has to be assigned on an
        // earlier line.
        stairs = r.block(path + "_stairs", () -> OakWood.stairs(planks));
        slab = r.block(path + "_slab", OakWood::slab);

        fence = r.block(path + "_fence", OakWood::fence);
        fenceGate = r.block(path + "_fence_gate", () -> OakWood.fenceGate(woodType));
        door = r.block(path + "_door", () -> OakWood.door(setType));
        trapdoor = r.block(path + "_trapdoor", () -> OakWood.trapdoor(setType));
        pressurePlate = r.block(path + "_pressure_plate", () -> OakWood.pressurePlate(setType));
        button = r.block(path + "_button", () -> OakWood.button(setType));

        sign = r.block(path + "_sign", () -> OakWood.sign(woodType));
        // Each wall sign supplier gets its standing sign's holder; the hanging pair follows the
        // same pattern.
        wallSign = r.block(path + "_wall_sign", () -> OakWood.wallSign(woodType, sign));
        hangingSign = r.block(path + "_hanging_sign", () -> OakWood.hangingSign(woodType));
        wallHangingSign = r.block(path + "_wall_hanging_sign",
            () -> OakWood.wallHangingSign(woodType, hangingSign));

        // Leaves and sapling are made by the caller's factories, using settings copied from the
        // oak blocks.
        leaves = r.block(path + "_leaves", () -> fromOak(leavesFactory, class_2246.field_10503, "leaves"));
        sapling =
            r.block(path + "_sapling", () -> fromOak(saplingFactory, class_2246.field_10394, "sapling"));
        pottedSapling =
            r.block("potted_" + path + "_sapling", () -> OakWood.pottedSapling(sapling));

        // The sign item ties the standing and wall sign blocks together, and the hanging sign item
        // does the same for the hanging pair.
        signItem = r.item(path + "_sign", () -> OakWood.signItem(sign, wallSign));
        hangingSignItem = r.item(path + "_hanging_sign",
            () -> OakWood.hangingSignItem(hangingSign, wallHangingSign));
        // Boats are registered by the boat set using this wood's path and planks; their boat and
        // chest boat join the item list.
        boats = boatSet.wood(path, planks);

        // The door uses OakWood.doorItem under the door's path instead of blockItem; every other
        // block item goes through blockItem.
        items = List.of(
            blockItem(r, log),
            blockItem(r, wood),
            blockItem(r, strippedLog),
            blockItem(r, strippedWood),
            blockItem(r, planks),
            blockItem(r, stairs),
            blockItem(r, slab),
            blockItem(r, fence),
            blockItem(r, fenceGate),
            r.item(door.id().method_12832(), () -> OakWood.doorItem(door)),
            blockItem(r, trapdoor),
            blockItem(r, pressurePlate),
            blockItem(r, button),
            signItem,
            hangingSignItem,
            boats.boat(),
            boats.chestBoat(),
            blockItem(r, leaves),
            blockItem(r, sapling));
        blocks = List.of(
            log,
            wood,
            strippedLog,
            strippedWood,
            planks,
            stairs,
            slab,
            fence,
            fenceGate,
            door,
            trapdoor,
            pressurePlate,
            button,
            sign,
            wallSign,
            hangingSign,
            wallHangingSign,
            leaves,
            sapling,
            pottedSapling);
        // Runs last because it reads every block field.
        behaviors();
    }

    public static <L extends class_2397, S extends class_2473> WoodSet<L, S> register(BoatSet boatSet,
        String path,
        Function<? super class_4970.class_2251, ? extends L> leaves,
        Function<? super class_4970.class_2251, ? extends S> sapling
    ) {
        Objects.requireNonNull(boatSet, "boatSet");
        Objects.requireNonNull(path, "path");
        Objects.requireNonNull(leaves, "leaves");
        Objects.requireNonNull(sapling, "sapling");
        // The whole path must match, so "maple" or "dark_oak" pass while "Maple", "dark-oak" and
        // "" fail, before anything is registered.
        if (!path.matches("[a-z0-9_]+")) {
            throw new IllegalArgumentException(
                "Wood path '" + path + "' must be lower-case letters, digits, and _");
        }
        return new WoodSet<>(boatSet, path, leaves, sapling);
    }

    private static <T extends class_2248> T fromOak(final Function<? super class_4970.class_2251,
        ? extends T> factory, class_2248 oak, String what) {
        // For example, a leaves factory that returns null raises "leaves factory returned null".
        return Objects.requireNonNull(factory.apply(OakWood.copy(oak)), what + " factory returned null");
    }

    /**
     * Registers a {@link class_1747 block item} for a block, under the block's path.
     *
     * @param r the registrar to register with.
     * @param block the block.
     */
    private static Registered<class_1747> blockItem(Registrar r, Registered<? extends class_2248> block) {
        // The item path is taken from the block's identifier, so a block at "maple_planks" gets an
        // item at "maple_planks".
        return r.item(block.id().method_12832(), () -> OakWood.blockItem(block));
    }

    private void behaviors() {
        // Logs and wood burn like oak logs.
        for (final var b : List.of(log, wood, strippedLog, strippedWood)) {
            BlockBehaviors.flammableAsOakLog(b);
        }
        // Planks, stairs, slab, fence and fence gate burn like oak planks; the door, trapdoor,
        // pressure plate, button and signs are given no flammability here.
        for (final var b : List.of(planks, stairs, slab, fence, fenceGate)) {
            BlockBehaviors.flammableAsOakPlanks(b);
        }
        BlockBehaviors.flammableAsOakLeaves(leaves);

        // Each unstripped block is paired with its stripped form.
        BlockBehaviors.strippable(log, strippedLog);
        BlockBehaviors.strippable(wood, strippedWood);

        // Leaves and sapling compost at the oak leaves rate.
        BlockBehaviors.compostableAsOakLeaves(leaves);
        BlockBehaviors.compostableAsOakLeaves(sapling);

        // All four sign blocks, standing and wall, plain and hanging, get sign behavior.
        BlockBehaviors.sign(sign);
        BlockBehaviors.sign(wallSign);
        BlockBehaviors.sign(hangingSign);
        BlockBehaviors.sign(wallHangingSign);
    }

    // Getter

    public String path() { return path; }

    public class_8177 setType() { return setType; }

    public class_4719 woodType() { return woodType; }

    public Registered<class_2465> log() { return log; }

    public Registered<class_2465> wood() { return wood; }

    public Registered<class_2465> strippedLog() { return strippedLog; }

    public Registered<class_2465> strippedWood() { return strippedWood; }

    public Registered<class_2248> planks() { return planks; }

    public Registered<class_2510> stairs() { return stairs; }

    public Registered<class_2482> slab() { return slab; }

    public Registered<class_2354> fence() { return fence; }

    public Registered<class_2349> fenceGate() { return fenceGate; }

    public Registered<class_2323> door() { return door; }

    public Registered<class_2533> trapdoor() { return trapdoor; }

    public Registered<class_2440> pressurePlate() { return pressurePlate; }

    public Registered<class_2269> button() { return button; }

    public Registered<class_2508> sign() { return sign; }

    public Registered<class_2551> wallSign() { return wallSign; }

    public Registered<class_7713> hangingSign() { return hangingSign; }

    public Registered<class_7715> wallHangingSign() { return wallHangingSign; }

    public Registered<L> leaves() { return leaves; }

    public Registered<S> sapling() { return sapling; }

    public Registered<class_2362> pottedSapling() { return pottedSapling; }

    public Registered<class_1822> signItem() { return signItem; }

    public Registered<class_7707> hangingSignItem() { return hangingSignItem; }

    public BoatWood boats() { return boats; }

    /**
     * Built with List.of, so callers cannot change it; its order follows the constructor.
     */
    public List<Registered<? extends class_1792>> items() { return items; }

    public List<Registered<? extends class_2248>> blocks() { return blocks; }

    // Overrides

    @Override public String toString() {
        // Only the path is stored, so the namespace is taken from the log's identifier, giving for
        // example WoodSet[examplemod:maple].
        return "WoodSet[" + log.id().method_12836() + ":" + path + "]";
    }
}
