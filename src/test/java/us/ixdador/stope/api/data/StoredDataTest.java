/*
 * Exercises the stored-data helpers. ItemData keeps codec-encoded entries on a class_1799 stack,
 * and BlockStateData writes a class_2680 to a class_2487 tag and reads it back. EntityData keeps
 * values in an EntityValues bag held on the entity, which is written under stope:data when the
 * entity saves. StopeSavedData.getOrCreate keeps one object per name on a level. Holding connects
 * the bag to save and load directly, so the whole round trip runs inside the test.
 */
package us.ixdador.stope.api.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.fabricmc.loader.launch.Host;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_18;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;
import org.junit.jupiter.api.Test;

import us.ixdador.stope.impl.data.EntityValues;

class StoredDataTest {
    /**
     * Every test uses this one id, but each builds its own stack or entity, so no entries are
     * shared between tests.
     */
    private static final class_2960 KEY = new class_2960("stopetest", "stored_key");

    @Test
    void itemDataKeepsEntriesInTheStacksTagAndDropsAnEmptiedTag() {
        class_1799 stack = new class_1799(class_1802.field_17519);
        assertFalse(ItemData.has(stack, KEY));

        ItemData.put(stack, KEY, Codec.INT, 7);

        assertTrue(ItemData.has(stack, KEY));
        assertEquals(Optional.of(7), ItemData.get(stack, KEY, Codec.INT));
        // An entry written with Codec.INT and read back with Codec.STRING comes out empty; nothing
        // is thrown.
        assertEquals(Optional.empty(), ItemData.get(stack, KEY, Codec.STRING));
        assertTrue(ItemData.remove(stack, KEY));
        // The second remove returns false because the key is already gone.
        assertFalse(ItemData.remove(stack, KEY));
        // Removing the last entry leaves method_7969 returning null, so the stack has no tag at
        // all rather than an empty one.
        assertNull(stack.method_7969());
        // class_1799.field_8037 is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ItemData.put(class_1799.field_8037, KEY, Codec.INT, 7));
    }

    @Test
    void blockStateDataWritesAndReadsAStateAndReadsAnUnknownBlockAsEmpty() {
        class_2680 state = class_2246.field_10119.method_9564().method_11657(class_2741.field_12508, true);

        class_2487 tag = BlockStateData.write(state);

        // Name holds the block's registry id as a string.
        assertEquals("minecraft:oak_slab", tag.method_10558("Name"));
        assertEquals(Optional.of(state), BlockStateData.read(tag));
        // An id that matches no block reads as empty, and so does a tag with no Name at all.
        tag.method_10582("Name", "stopetest:no_such_block");
        assertEquals(Optional.empty(), BlockStateData.read(tag));
        assertEquals(Optional.empty(), BlockStateData.read(new class_2487()));
    }

    /** An entity with the bag and the save and load hooks that EntityMixin gives every entity. */
    static final class Holding extends class_1542 implements EntityValues.Holder {
        /**
         * This stays null until EntityData writes a value. load sets it back to null when the
         * saved data holds no values.
         */
        private @Nullable EntityValues values;

        Holding(class_1937 level) {
            super(class_1299.field_6052, level);
        }

        @Override
        public @Nullable EntityValues stope$values() {
            return values;
        }

        @Override
        public void stope$setValues(@Nullable EntityValues values) {
            this.values = values;
        }

        @Override
        public class_2487 method_5647(class_2487 tag) {
            // The values go into the same tag before the superclass writes the rest of it.
            EntityValues.save(values, tag);
            return super.method_5647(tag);
        }

        @Override
        public void method_5651(class_2487 tag) {
            // The bag is replaced outright from the tag, so loading never merges with values
            // already on the entity.
            values = EntityValues.load(tag);
            super.method_5651(tag);
        }
    }

    @Test
    void entityDataIsKeptOnTheEntityAndSavedUnderStopeData() {
        class_3218 level = Host.get().level();
        Holding entity = new Holding(level);
        // The entity has no bag yet, so getInt returns the default -1.
        assertEquals(-1, EntityData.getInt(entity, KEY, -1));

        EntityData.putInt(entity, KEY, 3);
        class_2487 saved = entity.method_5647(new class_2487());
        Holding loaded = new Holding(level);
        loaded.method_5651(saved);

        // The saved block carries dataVersion 1 beside the values.
        assertEquals(1, saved.method_10562("stope:data").method_10550("dataVersion"));
        assertTrue(EntityData.has(loaded, KEY));
        assertEquals(3, EntityData.getInt(loaded, KEY, -1));
        EntityData.remove(loaded, KEY);
        assertFalse(EntityData.has(loaded, KEY));
        // Once the last value is removed, saving writes no stope:data key at all.
        assertFalse(loaded.method_5647(new class_2487()).method_10545("stope:data"));
    }

    @Test
    void entityValuesLoadWhatTheyUnderstandOfANewerSaveAndNothingOfAnEmptyOne() {
        // Builds by hand a save marked dataVersion 2. Its ints block holds a valid entry, a key
        // that is not a valid id, and a string value. Loading must still succeed and keep the
        // valid entry.
        class_2487 ints = new class_2487();
        ints.method_10569(KEY.toString(), 5);
        ints.method_10569("Not An Id", 6);
        ints.method_10582("stopetest:text", "seven");
        class_2487 data = new class_2487();
        data.method_10569("dataVersion", 2);
        data.method_10566("ints", ints);
        class_2487 tag = new class_2487();
        tag.method_10566("stope:data", data);
        Holding entity = new Holding(Host.get().level());

        entity.method_5651(tag);

        assertEquals(5, EntityData.getInt(entity, KEY, -1));
        // The string entry is not taken as an int.
        assertFalse(EntityData.has(entity, new class_2960("stopetest", "text")));
        data.method_10566("ints", new class_2487());
        // With an empty ints block there is nothing to load, so load returns null rather than an
        // empty bag.
        assertNull(EntityValues.load(tag));
    }

    /**
     * Holds no state and writes nothing back; only the object's identity is checked.
     */
    static final class Counter extends class_18 {
        @Override
        public class_2487 method_75(class_2487 nbt) {
            return nbt;
        }
    }

    @Test
    void savedDataIsCreatedOnceAndThenFoundOnTheLevel() {
        class_3218 level = Host.get().level();

        Counter first = StopeSavedData.getOrCreate(level, "stopetest_counter", Counter::new, tag -> new Counter());

        // The second call returns the very same object rather than building a new one.
        assertSame(first, StopeSavedData.getOrCreate(level, "stopetest_counter", Counter::new, tag -> new Counter()));
    }
}
