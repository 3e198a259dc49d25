/*
 * Checks ClickPlanner against a real TestMenu. A plan built from a MenuSnapshot must reach its
 * target both in simulation and when clicked, PickupModel must match the menu click by click, and
 * impossible layouts or partial plans must be refused. As the first assertion shows, the snapshot
 * gives stone kind 1 and pearls kind 2. Every menu has 9 container slots on the shared player's
 * inventory, and later slots are left UNTOUCHED in the targets.
 */
package us.ixdador.stope.api.inventory.click;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

import org.junit.jupiter.api.Test;

import us.ixdador.stope.api.inventory.MenuSnapshot;
import us.ixdador.stope.impl.inventory.click.PickupModel;
import us.ixdador.stope.test.TestMenu;

class ClickPlannerTest {
    private static final class_3222 PLAYER = Host.get().player();
    private static final PlanStack E = PlanStack.EMPTY;

    private static PlanStack s(int kind, int count) {
        return new PlanStack(kind, count);
    }

    /** The container's first slots as given, the rest of the menu left alone. */
    private static List<PlanStack> layout(int size, PlanStack... first) {
        // UNTOUCHED marks slots the plan must leave as they are. Here that is every slot after the
        // given ones.
        List<PlanStack> layout = new ArrayList<>(Collections.nCopies(size, PlanStack.UNTOUCHED));
        for (int i = 0; i < first.length; i++) {
            layout.set(i, first[i]);
        }
        return layout;
    }

    private static final class_3917<TestMenu> TYPE = TestMenu.type("planner");

    private static TestMenu menu(class_1799... stacks) {
        TestMenu menu = new TestMenu(TYPE, 1, PLAYER.method_31548(), 9);
        for (int i = 0; i < stacks.length; i++) {
            menu.container.method_5447(i, stacks[i]);
        }
        return menu;
    }

    @Test
    void aPlanFromTheMenuSnapshotReachesTheTargetSimulatedAndClickedOnTheMenu() {
        TestMenu menu = menu(TestMenu.stack(TestMenu.STONE, 40), TestMenu.stack(TestMenu.PEARL, 10), class_1799.field_8037,
            TestMenu.stack(TestMenu.STONE, 30), TestMenu.stack(TestMenu.PEARL, 9));
        MenuSnapshot snapshot = MenuSnapshot.of(menu);
        assertEquals(List.of(s(1, 40), s(2, 10), E, s(1, 30), s(2, 9)), snapshot.stacks().subList(0, 5));
        // Counts are kept: stone 40 + 30 = 70 becomes 64 + 6, and pearls 10 + 9 = 19 become 16 +
        // 3.
        List<PlanStack> target = layout(snapshot.stacks().size(), s(2, 16), s(1, 64), s(2, 3), E, s(1, 6));
        assertThrows(IllegalArgumentException.class, () -> snapshot.stackOf(3));

        ClickPlan plan = ClickPlanner.plan(menu.field_7763, snapshot.stateId(), snapshot.stacks(), target, snapshot.rules());
        assertTrue(plan.clicks().stream().allMatch(click -> click.action() == ClickAction.PICKUP), plan.toString());
        // Only the first five slots are compared, as the rest are UNTOUCHED in the target.
        assertEquals(target.subList(0, 5), ClickPlanner.simulate(snapshot.stacks(), plan, snapshot.rules()).subList(0, 5));

        // The plan's clicks are sent to the menu in order. Afterwards the menu's cursor stack must
        // be empty and the five slots must hold the target.
        for (Click click : plan.clicks()) {
            menu.method_7593(click.slot(), click.button(), class_1713.field_7790, PLAYER);
        }
        assertTrue(menu.method_34255().method_7960());
        assertEquals(List.of("inventory_pearl 16", "inventory_stone 64", "inventory_pearl 3", "", "inventory_stone 6"),
            IntStream.range(0, 5).mapToObj(menu.container::method_5438)
                .map(stack -> stack.method_7960() ? "" : stack.method_7909() + " " + stack.method_7947()).toList());
    }

    @Test
    void theModelClicksAsTheMenuDoes() {
        TestMenu menu = menu(TestMenu.stack(TestMenu.STONE, 5), TestMenu.stack(TestMenu.PEARL, 15), class_1799.field_8037,
            TestMenu.stack(TestMenu.STONE, 60), TestMenu.stack(TestMenu.PEARL, 10));
        MenuSnapshot snapshot = MenuSnapshot.of(menu);
        PlanStack[] slots = snapshot.stacks().toArray(PlanStack[]::new);
        PlanStack cursor = E;
        // right-click split, place one, place all, pick up, top a stack up to its size, swap, place all
        int[][] clicks = {{0, 1}, {2, 1}, {2, 0}, {1, 0}, {4, 0}, {3, 0}, {0, 0}};
        for (int[] click : clicks) {
            // The model and the menu take the same click in step, and are compared after each one
            // so that a failure names the first click where they part.
            cursor = PickupModel.click(slots, cursor, click[0], click[1], snapshot.rules());
            menu.method_7593(click[0], click[1], class_1713.field_7790, PLAYER);
            assertEquals(List.of(slots), MenuSnapshot.of(menu).stacks(), "after " + click[0] + "/" + click[1]);
            assertEquals(cursor.count(), menu.method_34255().method_7947());
        }
        // Traced from stone 5, pearl 15, empty, stone 60, pearl 10: the split leaves 2 and takes
        // 3, one and then two are placed into slot 2, and 15 pearls are picked up. Slot 4 is
        // topped to 16, leaving 9 on the cursor. Those 9 are swapped for 60 stone, which are
        // placed onto 2 to make 62.
        assertEquals(List.of(s(1, 62), E, s(1, 3), s(2, 9), s(2, 16)), List.of(slots).subList(0, 5));
    }

    @Test
    void thePlannerRefusesLayoutsItCannotReachAndSimulatesOnlyWholePickupPlans() {
        // Slot 2 accepts only kind 1, every slot holds at most 10, and slot 3 cannot be taken
        // from.
        SlotRules rules = new SlotRules() {
            @Override
            public boolean accepts(int slot, int kind) {
                return slot != 2 || kind == 1;
            }

            @Override
            public int capacity(int slot, int kind) {
                return 10;
            }

            @Override
            public boolean canTake(int slot) {
                return slot != 3;
            }
        };
        List<PlanStack> current = List.of(s(1, 10), s(2, 4), E, s(1, 2));
        // Each target is refused: the wrong length, a lost pearl, pearls in slot 2, an 11-stack
        // over capacity, and slot 3 emptied although it cannot be taken.
        for (List<PlanStack> target : List.of(
            List.of(s(1, 10), s(2, 4), E),
            List.of(s(1, 10), s(2, 3), E, s(1, 2)),
            List.of(s(1, 10), E, s(2, 4), s(1, 2)),
            List.of(s(1, 11), s(2, 4), E, s(1, 1)),
            List.of(s(1, 10), s(2, 4), s(1, 2), E))) {
            assertThrows(IllegalArgumentException.class, () -> ClickPlanner.plan(1, 0, current, target, rules), target.toString());
        }
        // An UNTOUCHED current slot with a concrete target is refused.
        assertThrows(IllegalArgumentException.class,
            () -> ClickPlanner.plan(1, 0, List.of(PlanStack.UNTOUCHED), List.of(E), rules));

        // Reachable: the pearls move to slot 0, the 10 stone move into slot 2, which accepts kind
        // 1, and slot 3 stays as it is.
        List<PlanStack> target = List.of(s(2, 4), E, s(1, 10), s(1, 2));
        ClickPlan plan = ClickPlanner.plan(1, 0, current, target, rules);
        assertEquals(target, ClickPlanner.simulate(current, plan, rules));
        // A plan with a single pickup of slot 0 leaves stone on the cursor, and a THROW click is
        // outside the model. simulate refuses both with OutsideModel.
        assertThrows(PickupModel.OutsideModel.class,
            () -> ClickPlanner.simulate(current, new ClickPlan(1, 0, List.of(new Click(0, 0, ClickAction.PICKUP))), rules));
        assertThrows(PickupModel.OutsideModel.class,
            () -> ClickPlanner.simulate(current, new ClickPlan(1, 0, List.of(new Click(0, 0, ClickAction.THROW))), rules));
        // Button 9 is refused for a SWAP click when the click is built.
        assertThrows(IllegalArgumentException.class, () -> new Click(0, 9, ClickAction.SWAP));
    }
}
