package us.ixdador.stope.api.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1690;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7264;
import net.minecraft.class_897;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.entity.StopeBoat;
import us.ixdador.stope.impl.entity.StopeBoatDispenseBehavior;
import us.ixdador.stope.impl.entity.StopeBoatEntity;
import us.ixdador.stope.impl.entity.StopeBoatItem;
import us.ixdador.stope.test.TestMod;

class BoatSetTest {
    static {
        Host.get();
    }

    private static final BoatSet BOATS = TestMod.boats;
    private static final BoatWood OAK = BOATS.wood("boats_oak", () -> class_2246.field_10161);

    @Test
    void aModsBoatSetRegistersItsTwoEntityTypesOnceAndEachWoodItsItemsTexturesAndDispensing() {
        assertEquals(Ids.of(TestMod.ID, "boat"), RegistryLookups.entityTypeId(BOATS.boatType().get()));
        assertEquals(Ids.of(TestMod.ID, "chest_boat"), RegistryLookups.entityTypeId(BOATS.chestBoatType().get()));
        assertThrows(IllegalStateException.class, () -> Registrar.of(TestMod.ID).boats());

        assertEquals(Ids.of(TestMod.ID, "boats_oak_boat"), RegistryLookups.itemId(OAK.boat().get()));
        assertEquals(Ids.of(TestMod.ID, "boats_oak_chest_boat"), RegistryLookups.itemId(OAK.chestBoat().get()));
        assertEquals(Ids.of(TestMod.ID, "textures/entity/chest_boat/boats_oak.png"), OAK.texture(BoatKind.CHEST_BOAT));
        assertInstanceOf(StopeBoatDispenseBehavior.class, class_2315.field_10919.get(OAK.boat().get()));

        assertThrows(IllegalStateException.class, () -> BOATS.wood("boats_oak", () -> class_2246.field_10148));
        assertEquals(Optional.of(OAK), BOATS.wood(OAK.id()));
        assertTrue(BOATS.woods().contains(OAK));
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
        assertEquals(OAK.id().toString(), saved.method_10558("stopeWood"));

        class_1690 loaded = BOATS.boatType().get().method_5883(level);
        loaded.method_5651(saved);
        assertSame(OAK, ((StopeBoatEntity) loaded).stope$wood());
        saved.method_10582("stopeWood", "stopetest:boats_unknown");
        loaded.method_5651(saved);
        assertSame(BOATS.firstWood(), ((StopeBoatEntity) loaded).stope$wood());

        // the planks that BoatMixin has a crashing boat drop
        assertSame(class_2246.field_10161, ((StopeBoatEntity) boat).stope$wood().planks());
        level.method_8649(boat);
        boat.method_5643(new class_1282(null), 5.0F);
        assertTrue(boat.method_31481());
        assertTrue(level.method_27909().iterator().hasNext());
        boolean dropped = false;
        for (var entity : level.method_27909()) {
            dropped |= entity instanceof class_1542 item && item.method_6983().method_7909() == OAK.boat().get();
        }
        assertTrue(dropped);
    }

    @Test
    void aDispensedChestBoatIsOfItsWoodAndDropsItsChestBoat() {
        // the boat that BoatDispenseItemBehaviorMixin has the behaviour make
        var behavior = (StopeBoatDispenseBehavior) class_2315.field_10919.get(OAK.chestBoat().get());
        class_1690 boat = behavior.createBoat(Host.get().level(), 0, 64, 0);
        assertInstanceOf(class_7264.class, boat);
        assertSame(OAK, ((StopeBoatEntity) boat).stope$wood());
        assertSame(OAK.chestBoat().get(), boat.method_7557());
    }

    @Test
    void theClientRegisteredARendererAndLayersForEachBoatKindThatDrawTheWoodsTexture() {
        class_5601 layer = new class_5601(Ids.of(TestMod.ID, "chest_boat"), "main");
        var context = new class_5617.class_5618(Map.of(layer, EntityModelLayerRegistry.get(layer).createModelData()));
        @SuppressWarnings("unchecked")
        var factory = (class_5617<class_1690>) EntityRendererRegistry.get(BOATS.chestBoatType().get());
        class_897<class_1690> renderer = factory.method_32166(context);
        class_1690 boat = ((StopeBoatItem) OAK.chestBoat().get()).createBoat(Host.get().level(), 0, 64, 0);
        assertEquals(OAK.texture(BoatKind.CHEST_BOAT), renderer.method_3931(boat));
    }
}
