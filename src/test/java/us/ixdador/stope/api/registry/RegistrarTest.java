/*
 * Tests a mod's Registrar and the helpers around it, checking that what each call registers is at
 * once readable through RegistryLookups, tags, creative tabs, wood and block-set types, boats,
 * wood sets and block behaviours. Every test shares one static Registrar for the test mod and one
 * boat set taken from TestMod, and registrations stay in place for the rest of the run, so each
 * test uses its own paths. The creative-tab tests rebuild the tab contents by restarting the
 * host's server, and the boat tests reuse one oak wood registered when the class loads.
 */
package us.ixdador.stope.api.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1690;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2397;
import net.minecraft.class_2473;
import net.minecraft.class_2487;
import net.minecraft.class_2508;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3962;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7264;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;
import net.minecraft.class_897;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import us.ixdador.stope.api.client.CreativeTabOrder;
import us.ixdador.stope.api.item.ItemTraits;
import us.ixdador.stope.impl.entity.StopeBoat;
import us.ixdador.stope.impl.entity.StopeBoatDispenseBehavior;
import us.ixdador.stope.impl.entity.StopeBoatEntity;
import us.ixdador.stope.impl.entity.StopeBoatItem;
import us.ixdador.stope.impl.mixin.BlockEntityTypeAccessor;
import us.ixdador.stope.test.TestMod;

class RegistrarTest {
    static {
        // Runs before the REGISTRAR field below is set, because static initialisers run in text
        // order, so the host is up before anything is registered.
        Host.get();
    }

    /**
     * Shared by every test: since nothing is unregistered, a path used twice across tests would
     * fail with a duplicate.
     */
    private static final Registrar REGISTRAR = Registrar.of(TestMod.ID);

    /**
     * Registers a plain item under the test mod's namespace and returns it at once, which works
     * because registration is immediate.
     */
    private static class_1792 item(String path) {
        return REGISTRAR.item(path, () -> new class_1792(new class_1792.class_1793())).get();
    }

    @Test
    void ofRefusesABadNamespaceAndAModThatIsNotLoaded() {
        // An upper-case letter or a space makes the namespace invalid, while a valid name of a mod
        // that is not loaded gives a state error instead.
        assertThrows(IllegalArgumentException.class, () -> Registrar.of("Not Valid"));
        assertThrows(IllegalStateException.class, () -> Registrar.of("registry_not_loaded"));
        assertThrows(NullPointerException.class, () -> Registrar.of(null));
    }

    @Test
    void registrationsAreInTheirRegistriesAtOnceUnderTheModsNamespace() {
        Registered<class_2248> block = REGISTRAR.block("registry_block",
            () -> new class_2248(class_4970.class_2251.method_9637()));
        assertEquals(Ids.of(TestMod.ID, "registry_block"), block.id());
        assertSame(block.get(), RegistryLookups.block(block.id()).orElseThrow());
        assertEquals(Ids.of(TestMod.ID, "registry_item"), RegistryLookups.itemId(item("registry_item")));

        // The block handed in becomes the type's valid block, and the factory's anonymous subclass
        // gets a null type because only the registration is checked.
        Registered<class_2591<class_2586>> type = REGISTRAR.blockEntityType("registry_block_entity",
            (pos, state) -> new class_2586(null, pos, state) {
            }, block);
        assertSame(type.get(), RegistryLookups.entry(class_7924.field_41255, type.id()).orElseThrow());

        // The factory returns null because this test looks only at the registry entry, never at a
        // menu.
        Registered<?> menu = REGISTRAR.menuType("registry_menu", (id, inventory, extra) -> (class_1703) null);
        assertSame(menu.get(), class_7923.field_41187.method_10223(menu.id()));
    }

    @Test
    void newRegistryTakesEntriesAndASecondOfTheSameIdIsRefused() {
        // Only the registry key comes back, and entries are then added through register with that
        // key.
        class_5321<class_2378<String>> words = REGISTRAR.newRegistry("registry_words");
        Registered<String> word = REGISTRAR.register(words, "hello", () -> "hello");
        assertEquals(Optional.of("hello"), RegistryLookups.entry(words, word.id()));
        // Asking for the same registry id a second time is refused, even from the same registrar.
        assertThrows(IllegalStateException.class, () -> REGISTRAR.newRegistry("registry_words"));
    }

    @Test
    void creativeTabsListTheirContentsWithAddedItemsAfterTheirNeighbour() {
        class_1792 first = item("registry_tab_first");
        class_1792 last = item("registry_tab_last");
        class_1792 between = item("registry_tab_between");
        // The icon supplier and the contents supplier are both read only when the tabs fill, which
        // is why the tab order is taken from a new server.
        Registered<class_1761> tab = REGISTRAR.creativeTab("registry_tab", class_2561.method_43470("Tab"),
            () -> new class_1799(first), () -> List.of(new class_1799(first), new class_1799(last)));
        // Items added after a neighbour go straight after it, so first, between, last follow each
        // other even though between was never in the tab's own list.
        CreativeTabs.addAfter(RegistryLookups.creativeTabKey(tab.id()), first, () -> List.of(new class_1799(between)));
        List<class_1792> order = tabOrderOnANewServer();
        // Takes the three entries starting at first, so the order is checked wherever the tab
        // falls among the other tabs.
        assertEquals(List.of(first, between, last), order.subList(order.indexOf(first), order.indexOf(first) + 3));
        assertSame(first, tab.get().method_7747().method_7909());
        assertEquals("Tab", tab.get().method_7737().getString());
    }

    /**
     * Read by the broken tab's contents supplier: it is true only inside the test that wants the
     * failure and is reset in a finally block, so other tests that rebuild the tabs still see that
     * tab's item.
     */
    static boolean breakTab;

    /** The tabs fill again only for new parameters: a new server's registries are new. */
    private static List<class_1792> tabOrderOnANewServer() {
        // Stopping the server and then asking for the player starts a new one, whose new
        // registries make the tabs fill again.
        Host.get().stopServer();
        Host.get().player();
        return CreativeTabOrder.items();
    }

    @Test
    void aTabThatThrowsWhileFilledIsLeftOutAndTheOtherTabsKeepTheirItems() {
        class_1792 kept = item("registry_kept");
        class_1792 broken = item("registry_broken");
        REGISTRAR.creativeTab("registry_kept_tab", class_2561.method_43470("Kept"), () -> new class_1799(kept),
            () -> List.of(new class_1799(kept)));
        REGISTRAR.creativeTab("registry_broken_tab", class_2561.method_43470("Broken"), () -> new class_1799(broken),
            () -> {
                if (breakTab) {
                    throw new IllegalStateException("broken tab");
                }
                return List.of(new class_1799(broken));
            });
        // Set after both tabs are registered, so only the filling below throws.
        breakTab = true;
        try {
            List<class_1792> order = tabOrderOnANewServer();
            // The throwing tab is left out while the tab filled beside it keeps its item.
            assertTrue(order.contains(kept));
            assertFalse(order.contains(broken));
        } finally {
            breakTab = false;
        }
    }

    @Test
    void blockSetAndWoodTypesAreNamedByTheModAndRegisteredOnce() {
        class_8177 set = REGISTRAR.blockSetType("registry_wood");
        // The set's name is the namespaced id string, here stopetest:registry_wood.
        assertEquals("stopetest:registry_wood", set.comp_1289());
        // Its comp_1471 value matches class_8177.field_42823's.
        assertEquals(class_8177.field_42823.comp_1471(), set.comp_1471());
        assertThrows(IllegalStateException.class, () -> REGISTRAR.blockSetType("registry_wood"));

        // The wood type is built on the set just made, and the same id is refused a second time,
        // as for the set.
        var wood = REGISTRAR.woodType("registry_wood", set);
        assertSame(set, wood.comp_1300());
        // Registered wood types are also kept in RegisteredWoodTypes.all().
        assertTrue(us.ixdador.stope.impl.registry.RegisteredWoodTypes.all().contains(wood));
        assertThrows(IllegalStateException.class, () -> REGISTRAR.woodType("registry_wood", set));
    }

    @Test
    void idsParseAndBuildOrSayWhatIsWrong() {
        assertEquals(Ids.of("stopetest", "a/b"), Ids.parse("stopetest:a/b"));
        assertEquals(Optional.empty(), Ids.tryParse("Bad:Id"));
        // The error message quotes the whole text it could not parse.
        assertEquals("Not a valid ID: 'Bad:Id'", assertThrows(IllegalArgumentException.class, () -> Ids.parse("Bad:Id"))
            .getMessage());
        // Ids.of checks the path too, and a space makes it invalid.
        assertThrows(IllegalArgumentException.class, () -> Ids.of("stopetest", "No Path"));
    }

    @Test
    void lookupsReadTagsAndTheGamesBlocks() {
        class_1792 tagged = item("registry_tagged");
        var tag = RegistryLookups.itemTagKey(Ids.of(TestMod.ID, "registry_tag"));
        // The tag key alone does not make the tag exist; it exists only once the registry binds it
        // to at least the one tagged item.
        assertFalse(RegistryLookups.itemTagExists(tag.comp_327()));
        ((class_2370<class_1792>) class_7923.field_41178).bindTag(tag, List.of(tagged));
        assertTrue(RegistryLookups.itemTagExists(tag.comp_327()));
        assertTrue(RegistryLookups.isInTag(tagged, tag));
        // itemTagIds lists every tag bound to the item, which here is just the one.
        assertEquals(Set.of(tag.comp_327()), RegistryLookups.itemTagIds(tagged));

        var blocks = RegistryLookups.blockTagKey(Ids.of(TestMod.ID, "registry_blocks"));
        // An unbound block tag reads as empty rather than as an empty list.
        assertEquals(Optional.empty(), RegistryLookups.blockTag(blocks.comp_327()));
        ((class_2370<class_2248>) class_7923.field_41175).bindTag(blocks, List.of(class_2246.field_10161));
        assertEquals(Optional.of(List.of(class_2246.field_10161)), RegistryLookups.blockTag(blocks.comp_327()));
        assertSame(class_2246.field_10479, VanillaBlocks.shortGrass());
    }

    /**
     * The boat set belongs to TestMod, so this class takes that set instead of asking its
     * registrar for a second one, which is refused.
     */
    private static final BoatSet BOATS = TestMod.boats;
    /**
     * Registered when the class loads and shared by all the boat tests below; the path boats_oak
     * cannot be used again.
     */
    private static final BoatWood OAK = BOATS.wood("boats_oak", () -> class_2246.field_10161);

    @Test
    void aModsBoatSetRegistersItsTwoEntityTypesOnceAndEachWoodItsItemsTexturesAndDispensing() {
        assertEquals(Ids.of(TestMod.ID, "boat"), RegistryLookups.entityTypeId(BOATS.boatType().get()));
        assertEquals(Ids.of(TestMod.ID, "chest_boat"), RegistryLookups.entityTypeId(BOATS.chestBoatType().get()));
        // A second boat set for the same namespace is refused, even through a new Registrar for
        // the same id.
        assertThrows(IllegalStateException.class, () -> Registrar.of(TestMod.ID).boats());

        assertEquals(Ids.of(TestMod.ID, "boats_oak_boat"), RegistryLookups.itemId(OAK.boat().get()));
        assertEquals(Ids.of(TestMod.ID, "boats_oak_chest_boat"), RegistryLookups.itemId(OAK.chestBoat().get()));
        // The texture path follows textures/entity/<kind>/<wood path>.png, here chest_boat and
        // boats_oak.
        assertEquals(Ids.of(TestMod.ID, "textures/entity/chest_boat/boats_oak.png"), OAK.texture(BoatKind.CHEST_BOAT));
        assertInstanceOf(StopeBoatDispenseBehavior.class, class_2315.field_10919.get(OAK.boat().get()));

        // A wood's path is refused a second time even with different planks.
        assertThrows(IllegalStateException.class, () -> BOATS.wood("boats_oak", () -> class_2246.field_10148));
        assertEquals(Optional.of(OAK), BOATS.wood(OAK.id()));
        assertTrue(BOATS.woods().contains(OAK));
        // The first wood is boats_birch, not OAK; this is the wood a saved boat falls back to
        // below.
        assertEquals(Ids.of(TestMod.ID, "boats_birch"), BOATS.firstWood().id());
    }

    @Test
    void aPlacedBoatKeepsItsWoodInNbtAndDropsItsWoodsItemAndPlanks() {
        class_3218 level = Host.get().level();
        // the boat that BoatItemMixin has the item place
        class_1690 boat = ((StopeBoatItem) OAK.boat().get()).createBoat(level, 1, 64, 2);
        assertInstanceOf(StopeBoat.class, boat);
        assertEquals(2.0, boat.method_23321());
        class_2487 saved = boat.method_5647(new class_2487());
        // The wood is saved as its id string under the stopeWood key.
        assertEquals(OAK.id().toString(), saved.method_10558("stopeWood"));

        class_1690 loaded = BOATS.boatType().get().method_5883(level);
        loaded.method_5651(saved);
        assertSame(OAK, ((StopeBoatEntity) loaded).stope$wood());
        // An id with no registered wood loads as the set's first wood rather than failing.
        saved.method_10582("stopeWood", "stopetest:boats_unknown");
        loaded.method_5651(saved);
        assertSame(BOATS.firstWood(), ((StopeBoatEntity) loaded).stope$wood());

        // the planks that BoatMixin has a crashing boat drop
        assertSame(class_2246.field_10161, ((StopeBoatEntity) boat).stope$wood().planks());
        // The boat must be in the level before damage can remove it and drop items there.
        level.method_8649(boat);
        boat.method_5643(new class_1282(null), 5.0F);
        assertTrue(boat.method_31481());
        // Looks in the boat's box grown by 1 for a dropped entity holding exactly one OAK boat
        // item.
        assertEquals(1, level.method_8390(class_1542.class, boat.method_5829().method_1014(1),
            item -> item.method_6983().method_7909() == OAK.boat().get()).size());
    }

    @Test
    void aDispensedChestBoatIsOfItsWoodAndDropsItsChestBoat() {
        // the boat that BoatDispenseItemBehaviorMixin has the behaviour make
        var behavior = (StopeBoatDispenseBehavior) class_2315.field_10919.get(OAK.chestBoat().get());
        // The dispense behaviour for a chest boat makes a chest boat entity of OAK's wood.
        class_1690 boat = behavior.createBoat(Host.get().level(), 0, 64, 0);
        assertInstanceOf(class_7264.class, boat);
        assertSame(OAK, ((StopeBoatEntity) boat).stope$wood());
        // Breaking this boat gives back the chest boat item it came from.
        assertSame(OAK.chestBoat().get(), boat.method_7557());
    }

    @Test
    void theClientRegisteredARendererAndLayersForEachBoatKindThatDrawTheWoodsTexture() {
        // Builds the renderer context from the one layer registered for the chest boat under the
        // test mod's namespace.
        class_5601 layer = new class_5601(Ids.of(TestMod.ID, "chest_boat"), "main");
        var context = new class_5617.class_5618(Map.of(layer, EntityModelLayerRegistry.get(layer).createModelData()));
        @SuppressWarnings("unchecked")
        var factory = (class_5617<class_1690>) EntityRendererRegistry.get(BOATS.chestBoatType().get());
        class_897<class_1690> renderer = factory.method_32166(context);
        class_1690 boat = ((StopeBoatItem) OAK.chestBoat().get()).createBoat(Host.get().level(), 0, 64, 0);
        // The renderer's texture for the boat is OAK's chest boat texture, so the wood stored on
        // the entity decides what is drawn.
        assertEquals(OAK.texture(BoatKind.CHEST_BOAT), renderer.method_3931(boat));
    }

    @Test
    void aWoodSetRegistersItsBlocksItemsAndBoatsThenItsBehaviours() {
        // its behaviours start with flammability, which the fire block's accessor mixin backs
        assertTrue(assertThrows(ClassCastException.class, maple("wood_maple")).getMessage().contains("FireBlockAccessor"));
        for (String block : List.of("stripped_wood_maple_wood", "wood_maple_wall_hanging_sign", "potted_wood_maple_sapling")) {
            assertTrue(RegistryLookups.block(Ids.of(TestMod.ID, block)).isPresent(), block);
        }
        for (String item : List.of("wood_maple_stairs", "wood_maple_door", "wood_maple_sign", "wood_maple_chest_boat")) {
            assertTrue(RegistryLookups.item(Ids.of(TestMod.ID, item)).isPresent(), item);
        }
        // The same path is refused the second time, since its blocks already exist.
        assertThrows(IllegalStateException.class, maple("wood_maple"));
        // A path with upper-case letters or a dash is refused as an invalid id.
        assertThrows(IllegalArgumentException.class, maple("Wood-Maple"));
    }

    private static Executable maple(String path) {
        // Builds, but does not run, the registration of a wood set at the given path, using OAK's
        // boat set.
        return () -> WoodSet.register(BOATS, path, class_2397::new, settings -> new class_2473(null, settings));
    }

    @Test
    void compostChanceAndBurnTimeAreSetForTheItemAndFiguresOutOfRangeAreRefused() {
        class_1792 chips = REGISTRAR.item("wood_chips", () -> new class_1792(new class_1792.class_1793())).get();
        // A chance of 0.65 is stored in the compost table for the item.
        BlockBehaviors.compostable(() -> chips, 0.65F);
        assertEquals(0.65F, class_3962.field_17566.getFloat(chips));
        BlockBehaviors.fuel(() -> chips, 150);
        assertEquals(150, ItemTraits.burnTime(Host.get().level(), new class_1799(chips)));

        // The chance must lie between 0 and 1, so 1.5 and NaN are refused, as are a burn time of 0
        // and a negative flammability figure.
        assertThrows(IllegalArgumentException.class, () -> BlockBehaviors.compostable(() -> chips, 1.5F));
        assertThrows(IllegalArgumentException.class, () -> BlockBehaviors.compostable(() -> chips, Float.NaN));
        assertThrows(IllegalArgumentException.class, () -> BlockBehaviors.fuel(() -> chips, 0));
        assertThrows(IllegalArgumentException.class, () -> BlockBehaviors.flammable(() -> null, -1, 5));
    }

    /** A block entity type with the accessor that the mixin gives every type. */
    static final class SignType extends class_2591<class_2586> implements BlockEntityTypeAccessor {
        SignType(class_2248 valid) {
            // The factory returns null, since only the set of valid blocks is used.
            super((pos, state) -> null, Set.of(valid), null);
        }

        @Override
        public Set<class_2248> stope$validBlocks() {
            return field_19315;
        }

        @Override
        public void stope$setValidBlocks(Set<class_2248> validBlocks) {
            field_19315 = validBlocks;
        }
    }

    /**
     * Makes a sign whose block entity is of the given type, or none when the type is null.
     */
    private static class_2508 sign(class_2591<?> type) {
        return new class_2508(class_4970.class_2251.method_9637(), class_4719.field_21676) {
            @Override
            public class_2586 method_10123(class_2338 pos, class_2680 state) {
                return type == null ? null : new class_2586(type, pos, state) {
                };
            }
        };
    }

    @Test
    void aSignJoinsTheValidBlocksOfItsBlockEntitysTypeAndOneWithoutIsRefused() {
        class_2248 old = new class_2248(class_4970.class_2251.method_9637());
        SignType type = new SignType(old);
        class_2508 sign = sign(type);
        BlockBehaviors.sign(() -> sign);
        // The sign is added to the type's valid blocks, and the old block stays.
        assertEquals(Set.of(old, sign), type.stope$validBlocks());
        // A sign whose block entity is null gives no type to join, so it is refused.
        assertThrows(IllegalStateException.class, () -> BlockBehaviors.sign(() -> sign(null)));
    }
}
