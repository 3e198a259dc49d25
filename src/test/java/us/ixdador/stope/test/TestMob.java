/*
 * Gives tests a mob that does, through plain overrides, what Stope's mixins do for mobs. Each
 * server-side tick drives control, herd grouping and footfall tracking. Target changes, hurts and
 * deaths are passed to Stope's event code. The herd and control fields, the two selectors and the
 * drop chance are exposed for that code to read and set.
 */
package us.ixdador.stope.test;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1355;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import us.ixdador.stope.impl.ai.ControlDriver;
import us.ixdador.stope.impl.ai.ControlState;
import us.ixdador.stope.impl.event.CallbackEvents;
import us.ixdador.stope.impl.event.EquipmentDrops;
import us.ixdador.stope.impl.event.FootfallTracker;
import us.ixdador.stope.impl.event.StopeEvents;
import us.ixdador.stope.impl.group.GroupManager;
import us.ixdador.stope.impl.group.Herd;
import us.ixdador.stope.impl.mixin.MobAccessor;
import us.ixdador.stope.impl.mob.MobExt;

/** An animal of the calling mod, with the state, accessor and hook calls that Stope's mixins give every mob. */
public class TestMob extends class_1429 implements MobExt, MobAccessor {
    /**
     * Null until set through stope$setHerd; control starts null in the same way.
     */
    private Herd herd;
    private ControlState control;
    /**
     * Each mob owns its tracker, which is fed once per server tick.
     */
    private final FootfallTracker footfall = new FootfallTracker();

    public TestMob(class_1299<? extends TestMob> type, class_1937 level) {
        super(type, level);
    }

    public static class_1299<TestMob> type(String name) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(TestMod.ID, name),
                class_1299.class_1300.<TestMob>method_5903(TestMob::new, class_1311.field_17715).method_5905(name));
    }

    public static TestMob spawn(class_3218 level, class_1299<TestMob> type, double x, double z) {
        TestMob mob = type.method_5883(level);
        mob.method_5814(x, 64, z);
        level.method_8649(mob);
        return mob;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The Stope hooks run after the inherited tick and only on a server level, in the order
        // control, herd, footfall.
        if (method_37908() instanceof class_3218 level) {
            ControlDriver.tick(this, level);
            GroupManager.onMobTick(this, level);
            footfall.mobTicked(this);
        }
    }

    @Override
    public void method_5980(class_1309 target) {
        // The previous target is read before super replaces it, so the event fires only on a real
        // change and never on the client.
        class_1309 previous = method_5968();
        super.method_5980(target);
        if (target != previous && !method_37908().method_8608()) {
            CallbackEvents.mobTargetChanged(this, previous, target);
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean hurt = super.method_5643(source, amount);
        if (hurt) {
            // Only hurts that super accepted are reported, together with source.method_5529().
            CallbackEvents.mobHurt(this, source, amount, source.method_5529());
        }
        return hurt;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // Equipment drops are handled before the inherited drops, and the death event is sent
        // after them.
        EquipmentDrops.beforeVanillaDrops(this, source, allowDrops);
        super.method_6099(source, lootingMultiplier, allowDrops);
        StopeEvents.livingDied(this, source);
    }

    @Override
    public Herd stope$herd() {
        return herd;
    }

    @Override
    public void stope$setHerd(Herd herd) {
        this.herd = herd;
    }

    @Override
    public ControlState stope$control() {
        return control;
    }

    @Override
    public void stope$setControl(ControlState control) {
        this.control = control;
    }

    /**
     * The two selector fields are inherited and exposed here through MobAccessor.
     */
    @Override
    public class_1355 stope$goalSelector() {
        return field_6201;
    }

    @Override
    public class_1355 stope$targetSelector() {
        return field_6185;
    }

    @Override
    public float stope$getEquipmentDropChance(class_1304 slot) {
        return method_5929(slot);
    }
}
