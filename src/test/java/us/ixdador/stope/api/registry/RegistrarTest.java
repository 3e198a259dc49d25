package us.ixdador.stope.api.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1703;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.client.CreativeTabOrder;
import us.ixdador.stope.test.TestMod;

class RegistrarTest {
    private static final Registrar REGISTRAR = Registrar.of(TestMod.ID);

    private static class_1792 item(String path) {
        return REGISTRAR.item(path, () -> new class_1792(new class_1792.class_1793())).get();
    }

    @Test
    void ofRefusesABadNamespaceAndAModThatIsNotLoaded() {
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
        assertEquals(block.id(), RegistryLookups.blockId(block.get()));

        class_1792 item = item("registry_item");
        assertEquals(Ids.of(TestMod.ID, "registry_item"), RegistryLookups.itemId(item));

        Registered<class_2591<class_2586>> type = REGISTRAR.blockEntityType("registry_block_entity",
            (pos, state) -> new class_2586(null, pos, state) {
            }, block);
        assertSame(type.get(), RegistryLookups.entry(class_7924.field_41255, type.id()).orElseThrow());
        class_2338 at = new class_2338(1, 2, 3);
        assertEquals(at, type.get().method_11032(at, block.get().method_9564()).method_11016());

        Registered<?> menu = REGISTRAR.menuType("registry_menu", (id, inventory, extra) -> (class_1703) null);
        assertSame(menu.get(), class_7923.field_41187.method_10223(menu.id()));
    }

    @Test
    void newRegistryTakesEntriesAndASecondOfTheSameIdIsRefused() {
        class_5321<class_2378<String>> words = REGISTRAR.newRegistry("registry_words");
        Registered<String> word = REGISTRAR.register(words, "hello", () -> "hello");
        assertEquals(Optional.of("hello"), RegistryLookups.entry(words, word.id()));
        assertThrows(IllegalStateException.class, () -> REGISTRAR.newRegistry("registry_words"));
    }

    @Test
    void creativeTabsListTheirContentsWithAddedItemsAfterTheirNeighbour() {
        class_1792 first = item("registry_tab_first");
        class_1792 last = item("registry_tab_last");
        class_1792 between = item("registry_tab_between");
        Registered<class_1761> tab = REGISTRAR.creativeTab("registry_tab", class_2561.method_43470("Tab"),
            () -> new class_1799(first), () -> List.of(new class_1799(first), new class_1799(last)));
        CreativeTabs.addAfter(RegistryLookups.creativeTabKey(tab.id()), first, () -> List.of(new class_1799(between)));
        List<class_1792> order = tabOrderOnANewServer();
        assertEquals(List.of(first, between, last), order.subList(order.indexOf(first), order.indexOf(first) + 3));
        assertSame(first, tab.get().method_7747().method_7909());
        assertEquals("Tab", tab.get().method_7737().getString());
    }

    static boolean breakTab;

    /** The tabs fill again only for new parameters: a new server's registries are new. */
    private static List<class_1792> tabOrderOnANewServer() {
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
        breakTab = true;
        try {
            List<class_1792> order = tabOrderOnANewServer();
            assertTrue(order.contains(kept));
            assertFalse(order.contains(broken));
        } finally {
            breakTab = false;
        }
    }

    @Test
    void blockSetAndWoodTypesAreNamedByTheModAndRegisteredOnce() {
        class_8177 set = REGISTRAR.blockSetType("registry_wood");
        assertEquals("stopetest:registry_wood", set.comp_1289());
        assertEquals(class_8177.field_42823.comp_1471(), set.comp_1471());
        assertThrows(IllegalStateException.class, () -> REGISTRAR.blockSetType("registry_wood"));

        var wood = REGISTRAR.woodType("registry_wood", set);
        assertSame(set, wood.comp_1300());
        assertTrue(us.ixdador.stope.impl.registry.RegisteredWoodTypes.all().contains(wood));
        assertThrows(IllegalStateException.class, () -> REGISTRAR.woodType("registry_wood", set));
    }

    @Test
    void idsParseAndBuildOrSayWhatIsWrong() {
        assertEquals(Ids.of("stopetest", "a/b"), Ids.parse("stopetest:a/b"));
        assertEquals(Optional.empty(), Ids.tryParse("Bad:Id"));
        IllegalArgumentException bad = assertThrows(IllegalArgumentException.class, () -> Ids.parse("Bad:Id"));
        assertTrue(bad.getMessage().contains("'Bad:Id'"));
        assertThrows(IllegalArgumentException.class, () -> Ids.of("stopetest", "No Path"));
    }

    @Test
    void lookupsReadTagsAndTheGamesBlocks() {
        class_1792 tagged = item("registry_tagged");
        var tag = RegistryLookups.itemTagKey(Ids.of(TestMod.ID, "registry_tag"));
        assertFalse(RegistryLookups.itemTagExists(tag.comp_327()));
        ((class_2370<class_1792>) class_7923.field_41178).bindTag(tag, List.of(tagged));
        assertTrue(RegistryLookups.itemTagExists(tag.comp_327()));
        assertTrue(RegistryLookups.isInTag(tagged, tag));
        assertEquals(Set.of(tag.comp_327()), RegistryLookups.itemTagIds(tagged));

        var blocks = RegistryLookups.blockTagKey(Ids.of(TestMod.ID, "registry_blocks"));
        assertEquals(Optional.empty(), RegistryLookups.blockTag(blocks.comp_327()));
        ((class_2370<class_2248>) class_7923.field_41175).bindTag(blocks, List.of(class_2246.field_10161));
        assertEquals(Optional.of(List.of(class_2246.field_10161)), RegistryLookups.blockTag(blocks.comp_327()));

        assertSame(class_2246.field_10479, VanillaBlocks.shortGrass());
        assertTrue(RegistryLookups.blockStates().contains(class_2246.field_10161.method_9564()));
    }
}
