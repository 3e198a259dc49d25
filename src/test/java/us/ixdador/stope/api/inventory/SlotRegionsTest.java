/*
 * Checks container profiles and the slot regions built from them. It covers profiles registered in
 * code or read from resource pack files on a client reload, the JSON rules and error messages of
 * the profile reader, how a menu splits into regions with and without a profile, and a registered
 * region finder that answers before the profile until it throws. INVENTORY is the host player's
 * inventory, shared by every menu built here. Registration is global and refuses a second
 * registration for the same ID, so each ID is registered once.
 */
package us.ixdador.stope.api.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1661;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.inventory.ContainerProfile.ProfileRegion;
import us.ixdador.stope.impl.inventory.ContainerProfileReader;
import us.ixdador.stope.test.TestMenu;

class SlotRegionsTest {
    private static final class_1661 INVENTORY = Host.get().player().method_31548();

    private static class_2960 id(String path) {
        return new class_2960("stopetest", path);
    }

    @Test
    void packProfilesReadOnTheClientReloadBeatCodeProfilesAndABadFileIsSkipped() {
        ContainerProfile code = new ContainerProfile(false, false, List.of());
        // regions_packed is registered in code too, yet after the reload the pack's profile is
        // expected in its place, while regions_code keeps the code profile.
        ContainerProfiles.register(id("regions_packed"), code);
        ContainerProfiles.register(id("regions_code"), code);

        Host.get().reloadClientResources();

        assertEquals(new ContainerProfile(false, true, List.of(new ProfileRegion(SlotRegion.CRAFTING, 0, 3),
            new ProfileRegion(SlotRegion.RESULT, 4, 4))), ContainerProfiles.get(id("regions_packed")));
        assertSame(code, ContainerProfiles.get(id("regions_code")));
        // The regions_bad file cannot be read, so no profile is kept for it and the reload still
        // completes.
        assertNull(ContainerProfiles.get(id("regions_bad")));
        assertThrows(IllegalStateException.class, () -> ContainerProfiles.register(id("regions_code"), code));
    }

    @Test
    void aProfileFileIsReadWholeOrRefusedWithItsReason() throws ContainerProfileReader.BadFile {
        // A whole-number double such as 2.0 is accepted as a slot index. A region without "kind"
        // is expected as CONTAINER, and ownButtons defaults to false.
        assertEquals(new ContainerProfile(true, false, List.of(new ProfileRegion(SlotRegion.CONTAINER, 2, 2))),
            ContainerProfileReader.read("{\"menu\": \"a:b\", \"excluded\": true, \"regions\": [{\"first\": 2.0, \"last\": 2}]}")
                .profile());
        // Each pair holds an input and a fragment its error message must contain. For example, 1.5
        // is rejected as a slot index, and first 3 after last 2 is refused.
        for (String[] bad : new String[][] {
            {"[", "not JSON"},
            {"{\"excluded\": true}", "\"menu\" is missing"},
            {"{\"menu\": \"A B\"}", "not a menu type ID"},
            {"{\"menu\": \"a:b\", \"excluded\": \"true\"}", "\"excluded\" is not true or false"},
            {"{\"menu\": \"a:b\", \"regions\": [{\"kind\": \"pocket\", \"first\": 0, \"last\": 1}]}", "not a region name"},
            {"{\"menu\": \"a:b\", \"regions\": [{\"first\": 1.5, \"last\": 2}]}", "\"first\" is not a slot index"},
            {"{\"menu\": \"a:b\", \"regions\": [{\"first\": 3, \"last\": 2}]}", "after its \"last\""},
            {"{\"menu\": \"a:b\", \"regions\": [{\"first\": 0, \"last\": 2, \"size\": 3}]}", "unknown key \"size\""},
        }) {
            var e = assertThrows(ContainerProfileReader.BadFile.class, () -> ContainerProfileReader.read(bad[0]), bad[0]);
            assertTrue(e.getMessage().contains(bad[1]), e.getMessage());
        }
    }

    @Test
    void aMenuWithoutProfileSplitsIntoItsContainerMainInventoryAndHotbar() {
        // 18 container slots, then 27 main-inventory slots and 9 hotbar slots, give slots 0 to 53.
        TestMenu menu = new TestMenu(TestMenu.type("regions_plain"), 1, INVENTORY, 18);
        MenuRegions regions = SlotRegions.of(menu);

        assertEquals(List.of(SlotRegion.CONTAINER, SlotRegion.PLAYER_MAIN, SlotRegion.HOTBAR),
            regions.regions().stream().map(MenuRegions.Region::kind).toList());
        assertEquals(18, regions.regionAt(17).size());
        assertTrue(regions.regionAt(0).plainSlots());
        // The 18-slot container is expected to lay out in rows of 9.
        assertEquals(9, regions.columnsAt(0));
        assertEquals(SlotRegion.HOTBAR, regions.regionOf(53));
        // Past the last slot, regionAt gives null while regionOf throws.
        assertNull(regions.regionAt(54));
        assertThrows(IndexOutOfBoundsException.class, () -> regions.regionOf(54));
        assertNull(regions.profile());
        assertFalse(regions.laidOut());
        // A container slot has no inventory index. Menu slot 18, the first main-inventory slot,
        // maps to inventory index 9, after the hotbar's 0 to 8.
        assertEquals(-1, SlotRegions.inventorySlot(menu.method_7611(0)));
        assertEquals(9, SlotRegions.inventorySlot(menu.method_7611(18)));
    }

    @Test
    void aProfileNarrowsTheContainerAndAFinderAnswersBeforeItUntilItFails() {
        // Reloads here as well, so the pack profile is present whichever test runs first.
        Host.get().reloadClientResources();
        TestMenu menu = new TestMenu(TestMenu.type("regions_packed"), 1, INVENTORY, 9);
        MenuRegions laidOut = SlotRegions.of(menu);
        assertTrue(laidOut.laidOut());
        assertTrue(laidOut.profile().ownButtons());
        // With 9 container slots the profile's CRAFTING 0–3 and RESULT 4 leave slots 5–8, which
        // become OTHER.
        assertEquals(List.of(SlotRegion.CRAFTING, SlotRegion.RESULT, SlotRegion.OTHER, SlotRegion.PLAYER_MAIN,
            SlotRegion.HOTBAR), laidOut.regions().stream().map(MenuRegions.Region::kind).toList());
        assertEquals(4, laidOut.columnsAt(0));

        boolean[] broken = {false};
        // The finder is asked on each SlotRegions.of. Its list replaces the profile's regions, so
        // slot 0, outside its single RESULT region, falls to OTHER.
        ContainerProfiles.registerRegions(id("regions_packed"), found -> {
            if (broken[0]) {
                throw new IllegalStateException("broken finder");
            }
            return List.of(new ProfileRegion(SlotRegion.RESULT, 8, 8));
        });
        assertThrows(IllegalStateException.class, () -> ContainerProfiles.registerRegions(id("regions_packed"), found -> List.of()));
        assertEquals(SlotRegion.OTHER, SlotRegions.of(menu).regionOf(0));
        assertEquals(SlotRegion.RESULT, SlotRegions.of(menu).regionOf(8));

        broken[0] = true;
        // When the finder throws, the profile's regions are used again.
        assertEquals(SlotRegion.CRAFTING, SlotRegions.of(menu).regionOf(0));
        broken[0] = false;
        // Once the finder has failed it is not asked again, so slot 0 stays CRAFTING even though
        // the finder would now answer.
        assertEquals(SlotRegion.CRAFTING, SlotRegions.of(menu).regionOf(0));
    }
}
