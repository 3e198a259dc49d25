/*
 * Checks Stope's block and item helpers against the host's level. The tests cover block entity
 * data on stacks, placement and breaking, waterlogging, syncing a block entity from a server copy
 * to a client copy, player-breakable blocks, top cover by collision boxes, and item kinds, armor
 * stats and remainders. The static registrations run once, on class load, through the test mod's
 * Registrar, and every test shares them. Counter, Sticky and Pick stand in for a mod's own block
 * entity, block and tool.
 */
package us.ixdador.stope.impl.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.block.BlockEntityItems;
import us.ixdador.stope.api.block.BlockEntitySync;
import us.ixdador.stope.api.block.BlockPlacement;
import us.ixdador.stope.api.block.PlayerBreakable;
import us.ixdador.stope.api.block.SyncedBlockEntity;
import us.ixdador.stope.api.block.Waterlogging;
import us.ixdador.stope.api.item.ArmorStats;
import us.ixdador.stope.api.item.ItemKind;
import us.ixdador.stope.api.item.ItemTraits;
import us.ixdador.stope.api.registry.Registrar;
import us.ixdador.stope.test.TestMod;

class BlockAndItemHelpersTest {
    private static final Registrar REGISTRAR = Registrar.of(TestMod.ID);
    /**
     * The factory returns null: the tests construct Counter directly and need only a registered
     * type for it to carry.
     */
    private static final class_2591<class_2586> TYPE = REGISTRAR.<class_2586>blockEntityType("blocks_synced",
        (pos, state) -> null, () -> class_2246.field_10161).get();
    private static final class_2248 STONE =
        REGISTRAR.block("blocks_stone", () -> new class_2248(class_4970.class_2251.method_9637())).get();
    private static final class_1792 STONE_ITEM =
        REGISTRAR.item("blocks_stone", () -> new class_1747(STONE, new class_1792.class_1793())).get();

    @Test
    void aStackCarriesTheModsBlockEntityDataWithoutTheBookkeepingKeys() {
        class_1799 stack = new class_1799(STONE_ITEM);
        // Before setData a stack has no data; afterwards data returns a tag equal to the one
        // stored, with nothing added.
        assertEquals(Optional.empty(), BlockEntityItems.data(stack));
        class_2487 data = new class_2487();
        data.method_10569("power", 5);
        BlockEntityItems.setData(stack, TYPE, data);
        assertEquals(Optional.of(data), BlockEntityItems.data(stack));
    }

    @Test
    void placementAsksTheItemsBlockAndTheLevelAndBreakingDrops() {
        class_3218 level = Host.get().level();
        class_2338 pos = new class_2338(200, 70, 200);
        class_2338 above = pos.method_10069(0, 1, 0);
        // For the registered block item, stateFor gives its block's default state; for the other
        // item used here it gives nothing.
        class_2680 stone = BlockPlacement.stateFor(level, pos, new class_1799(STONE_ITEM)).orElseThrow();
        assertEquals(STONE.method_9564(), stone);
        assertEquals(Optional.empty(), BlockPlacement.stateFor(level, pos, new class_1799(class_1802.field_17519)));
        assertTrue(BlockPlacement.place(level, pos, stone));
        assertTrue(BlockPlacement.sturdyTop(level, pos));
        assertTrue(BlockPlacement.coversFromAbove(level, pos));
        // collisionTop is the top of the position's collision shape: 1.0 for the full block and
        // -1.0 for the empty cell above it.
        assertEquals(1.0, BlockPlacement.collisionTop(level, pos));
        assertEquals(-1.0, BlockPlacement.collisionTop(level, above));

        assertTrue(BlockPlacement.isClearOfEntities(level, above, stone));
        // An item entity dropped in the middle of the cell above makes it not clear for placing.
        // Breaking pos then drops a second item, so the search box finds two.
        level.method_8649(new class_1542(level, 200.5, 71, 200.5, new class_1799(STONE_ITEM)));
        assertFalse(BlockPlacement.isClearOfEntities(level, above, stone));
        assertTrue(BlockPlacement.breakWithDrops(level, pos));
        assertTrue(level.method_8320(pos).method_26215());
        assertEquals(2, level.method_8390(class_1542.class, new class_238(199, 69, 199, 202, 73, 202), item -> true).size());
    }

    @Test
    void waterloggedStatesHoldStillWaterAndWaterTicksAreScheduledWithWatersDelay() {
        class_2680 sign = class_2246.field_10121.method_9564();
        // fluidState gives the empty fluid when the property is unset or the state lacks it, and
        // the water fluid's state once the property is true.
        assertEquals(class_3612.field_15906.method_15785(), Waterlogging.fluidState(sign));
        assertEquals(class_3612.field_15910.method_15729(false),
            Waterlogging.fluidState(sign.method_11657(class_2741.field_12508, true)));
        assertEquals(class_3612.field_15906.method_15785(), Waterlogging.fluidState(class_2246.field_10161.method_9564()));

        class_3218 level = Host.get().level();
        Waterlogging.scheduleWaterTick(level, new class_2338(3, 4, 5));
        assertEquals(new class_1937.FluidTick(new class_2338(3, 4, 5), class_3612.field_15910, 5),
            level.fluidTicks.get(level.fluidTicks.size() - 1));
    }

    /** A mod's synced block entity, whose update tag is what BlockEntityMixin makes it. */
    static final class Counter extends class_2586 implements SyncedBlockEntity {
        /**
         * count travels in the client data; arrivals counts onClientData calls, so the test can
         * tell how often data landed.
         */
        int count;
        int arrivals;

        Counter(class_2338 pos) {
            super(TYPE, pos, class_2246.field_10161.method_9564());
        }

        @Override
        public void writeClientData(class_2487 data) {
            data.method_10569("count", count);
        }

        @Override
        public void readClientData(class_2487 data) {
            count = data.method_10550("count");
        }

        @Override
        public void onClientData() {
            arrivals++;
        }

        @Override
        public class_2487 method_16887() {
            return ClientDataSync.updateTag(this);
        }
    }

    @Test
    void aSyncedChangeIsSentWhereAPlayerSeesItAndTheClientReadsIt() {
        class_3222 player = Host.get().player();
        class_3218 level = Host.get().level();
        class_2338 near = player.method_24515().method_10069(20, 0, 0);
        // far is 1600 blocks from the player while near is 20 away. Only near should reach the
        // level's updated listeners when it is changed.
        class_2338 far = player.method_24515().method_10069(16 * 100, 0, 0);
        Counter server = new Counter(near);
        Counter unseen = new Counter(far);
        server.method_31662(level);
        unseen.method_31662(level);
        server.count = 7;
        BlockEntitySync.changed(server);
        BlockEntitySync.changed(unseen);
        assertTrue(level.updatedListeners.contains(near));
        assertFalse(level.updatedListeners.contains(far));

        Counter client = new Counter(near);
        // Applying the server copy's update packet to a fresh client copy reads count 7 and calls
        // onClientData exactly once.
        assertTrue(ClientDataSync.applyPacket(client, ClientDataSync.updatePacket(server)));
        assertEquals(7, client.count);
        assertEquals(1, client.arrivals);
        // Chunk data is applied only when the given type matches the entity's own type. A mismatch
        // is refused and counts no arrival.
        assertFalse(ClientDataSync.applyChunkData(client, class_2591.field_11911, server.method_16887()));
        assertTrue(ClientDataSync.applyChunkData(client, TYPE, server.method_16887()));
        assertEquals(2, client.arrivals);

        // A block entity that isn't a SyncedBlockEntity ignores the packet, and changed refuses it
        // outright.
        class_2586 plain = new class_2586(TYPE, near, null) {
        };
        assertFalse(ClientDataSync.applyPacket(plain, ClientDataSync.updatePacket(server)));
        assertThrows(IllegalArgumentException.class, () -> BlockEntitySync.changed(plain));
    }

    /** A mod's block that a player's break removes only when it says so. */
    static final class Sticky extends class_2248 implements PlayerBreakable {
        /**
         * removed is the answer removeOnPlayerBreak gives, and hit keeps the hit result it was
         * passed so the aim can be checked.
         */
        boolean removed;
        class_3965 hit;

        Sticky() {
            super(class_4970.class_2251.method_9637());
        }

        @Override
        public boolean removeOnPlayerBreak(class_1937 level, class_2680 state, class_1657 player, class_3965 hit) {
            this.hit = hit;
            return removed;
        }
    }

    /** A mod's tool that counts the blocks it mined. */
    static final class Pick extends class_1792 {
        int mined;

        Pick() {
            super(new class_1792.class_1793());
        }

        @Override
        public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
            mined++;
            return true;
        }
    }

    @Test
    void aPlayerBreakableBlockDecidesWhetherItStaysAndAKeptBlockWearsTheTool() {
        class_3218 level = Host.get().level();
        Sticky sticky = REGISTRAR.block("blocks_sticky", Sticky::new).get();
        Pick pick = REGISTRAR.item("blocks_pick", Pick::new).get();
        class_3222 player = new class_3222(level.method_8503(), level, new GameProfile(UUID.randomUUID(), "Breaker"));
        // The block sits one up and two along z from the player, who holds the pick equipped.
        player.method_5725(new class_2338(300, 70, 300), 0.0F, 0.0F);
        player.method_5673(class_1304.field_6173, new class_1799(pick));
        class_2338 pos = new class_2338(300, 71, 302);
        level.method_8652(pos, sticky.method_9564(), 3);

        // While the block answers false it stays, yet the tool's mining hook still runs once. The
        // recorded hit lies on the block's face at z 302.
        assertTrue(PlayerBreaks.keepsWearingTool(level, pos, player));
        assertEquals(1, pick.mined);
        assertEquals(302.0, sticky.hit.method_17784().field_1350, 1.0E-6);

        // Once the block agrees to go, keepsWearingTool reports false and the tool's mining count
        // stays at 1.
        sticky.removed = true;
        assertFalse(PlayerBreaks.keepsWearingTool(level, pos, player));
        assertEquals(1, pick.mined);
        level.method_8652(pos, class_2246.field_10161.method_9564(), 3);
        assertFalse(PlayerBreaks.keeps(level, pos, player));
    }

    @Test
    void boxesCoverTheBlockFromAboveOnlyWhenNoCellOfItsAreaIsLeftOpen() {
        // west spans x 0 to 0.5 and east spans x 0.5 to 1, each across the full z depth. Their
        // tops leave no cell of the 1 by 1 area open, whatever their heights.
        class_238 west = new class_238(0, 0, 0, 0.5, 0.5, 1);
        class_238 east = new class_238(0.5, 0, 0, 1, 0.25, 1);
        assertTrue(ShapeCover.covers(List.of(west, east)));
        assertFalse(ShapeCover.covers(List.of(west)));
        // Ending at z 0.9 leaves a strip uncovered, and an empty list covers nothing.
        assertFalse(ShapeCover.covers(List.of(west, new class_238(0.5, 0, 0, 1, 0.25, 0.9))));
        // a box that only reaches the block's floor from below stands on nothing inside it
        assertFalse(ShapeCover.covers(List.of(west, new class_238(0.5, -1, 0, 1, 0, 1))));
        assertFalse(ShapeCover.covers(List.of()));
    }

    /**
     * Armor built with 3, 2 and 0.5 in one slot; armorStats for that slot reads exactly these
     * numbers back.
     */
    private static final class_1792 BOOTS = REGISTRAR.item("traits_boots",
        () -> new class_1738(class_1304.field_6166, 3, 2, 0.5, new class_1792.class_1793())).get();

    @Test
    void anItemsKindFollowsItsClassAndAnEmptyStackIsOfNoKind() {
        assertTrue(ItemTraits.isKind(new class_1799(BOOTS), ItemKind.ARMOR));
        assertFalse(ItemTraits.isKind(new class_1799(BOOTS), ItemKind.SWORD));
        // The kind follows the item's class, so the armor item counts as ARMOR and not as SWORD,
        // and the empty stack matches no kind.
        assertTrue(ItemTraits.isKind(new class_1799(class_1802.field_17519), ItemKind.HEAD_DECORATION));
        assertFalse(ItemTraits.isKind(class_1799.field_8037, ItemKind.ARMOR));
    }

    @Test
    void armorStatsAddUpTheArmorsModifiersInItsSlotOnly() {
        class_1799 stack = new class_1799(BOOTS);
        assertEquals(new ArmorStats(3, 2, 0.5), ItemTraits.armorStats(stack, class_1304.field_6166));
        assertSame(ArmorStats.NONE, ItemTraits.armorStats(stack, class_1304.field_6169));
        assertEquals(Optional.of(class_1304.field_6166), ItemTraits.wornSlot(stack));
    }

    @Test
    void theRemainderIsTheItemsRemainderAndNothingForAnEmptyStack() {
        class_1792 potion = REGISTRAR.item("traits_potion",
            () -> new class_1792(new class_1792.class_1793().method_7896(STONE_ITEM))).get();
        // The remainder is a stack of the item given to the builder as remainder; an item without
        // one gives an empty stack, and the empty stack returns itself.
        assertSame(STONE_ITEM, ItemTraits.remainder(new class_1799(potion)).method_7909());
        assertTrue(ItemTraits.remainder(new class_1799(STONE_ITEM)).method_7960());
        assertSame(class_1799.field_8037, ItemTraits.remainder(class_1799.field_8037));
    }
}
