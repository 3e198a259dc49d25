package us.ixdador.stope.impl.block;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_238;

import org.junit.jupiter.api.Test;

class ShapeCoverTest {
    @Test
    void boxesCoverTheBlockFromAboveOnlyWhenNoCellOfItsAreaIsLeftOpen() {
        class_238 west = new class_238(0, 0, 0, 0.5, 0.5, 1);
        class_238 east = new class_238(0.5, 0, 0, 1, 0.25, 1);
        assertTrue(ShapeCover.covers(List.of(west, east)));
        assertFalse(ShapeCover.covers(List.of(west)));
        assertFalse(ShapeCover.covers(List.of(west, new class_238(0.5, 0, 0, 1, 0.25, 0.9))));
        // a box that only reaches the block's floor from below stands on nothing inside it
        assertFalse(ShapeCover.covers(List.of(west, new class_238(0.5, -1, 0, 1, 0, 1))));
        assertFalse(ShapeCover.covers(List.of()));
    }
}
