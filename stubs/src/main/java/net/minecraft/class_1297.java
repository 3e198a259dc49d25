// Stand-in for Minecraft 1.20.1's Entity (yarn net.minecraft.entity.Entity): holds its world, type, position (with the
// previous position), velocity, yaw and pitch, on-ground flag, UUID, numeric id, removal reason, scoreboard tags,
// custom name, passengers and vehicle, age and tracked data for real, and saves and loads them in NBT. Physics,
// collisions and the game's tick rules are not rebuilt: tick only moves the previous position along and ages.
// The entity's random is its world's.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private class_243 velocity = new class_243(0, 0, 0);
    public boolean field_6007;
    public boolean field_6037;
    private float yaw;
    private float pitch;
    private boolean onGround;
    public float field_6017;
    public int field_6012;
    private @Nullable class_5529 removalReason;
    private final Set<String> commandTags = new HashSet<>();
    private @Nullable class_2561 customName;
    private final List<class_1297> passengers = new ArrayList<>();
    private @Nullable class_1297 vehicle;
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        method_5693();
    }

    protected abstract void method_5693();

    protected abstract void method_5749(class_2487 tag);

    protected abstract void method_5652(class_2487 tag);

    public void method_5674(class_2940<?> data) {
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public @Nullable MinecraftServer method_5682() {
        return world.method_8503();
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public void method_5773() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_6012++;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5725(class_2338 pos, float yaw, float pitch) {
        method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
    }

    public class_2338 method_24515() {
        return new class_2338(method_31477(), class_3532.method_15357(y), method_31479());
    }

    public class_2338 method_23312() {
        return new class_2338(method_31477(), class_3532.method_15357(y - 1.0E-5), method_31479());
    }

    public int method_31477() {
        return class_3532.method_15357(x);
    }

    public int method_31479() {
        return class_3532.method_15357(z);
    }

    public class_1923 method_31476() {
        return new class_1923(method_31477() >> 4, method_31479() >> 4);
    }

    public float method_17681() {
        return type.width;
    }

    public float method_17682() {
        return type.height;
    }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public double method_23320() {
        return y + method_17682() * 0.85F;
    }

    public double method_23323(double heightScale) {
        return y + method_17682() * heightScale;
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, where the game interpolates pitch and yaw between the previous and
        // the current tick.
        float pitchRadians = pitch * ((float) Math.PI / 180F);
        float yawRadians = -yaw * ((float) Math.PI / 180F);
        double horizontal = Math.cos(pitchRadians);
        return new class_243(Math.sin(yawRadians) * horizontal, -Math.sin(pitchRadians),
                Math.cos(yawRadians) * horizontal);
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        // Landing only resets the distance, where the game first calls the landed-upon block's
        // hook (which deals fall damage) and its own landing hook.
        if (onGround) {
            field_6017 = 0;
        } else if (heightDifference < 0) {
            field_6017 -= (float) heightDifference;
        }
    }

    /**
     * Always false here, where the game reports whether the eyes are in water.
     */
    public boolean method_5869() {
        return false;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public void method_5650(class_5529 reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        // Stops riding for every reason, where the game leaves the vehicle only for reasons that
        // destroy the entity; the world is not told of the removal either.
        method_5848();
        for (class_1297 passenger : List.copyOf(passengers)) {
            passenger.method_5848();
        }
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        return commandTags.size() < 1024 && commandTags.add(tag);
    }

    public List<class_1297> method_5685() {
        return Collections.unmodifiableList(passengers);
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    public boolean method_5703(Predicate<class_1297> predicate) {
        for (class_1297 passenger : passengers) {
            if (predicate.test(passenger)) {
                return true;
            }
        }
        return false;
    }

    public @Nullable class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public boolean method_5804(class_1297 entity) {
        // Only the current vehicle and itself are refused, where the game also refuses a vehicle
        // that already rides this entity and asks both sides whether riding is allowed.
        if (entity == vehicle || entity == this) {
            return false;
        }
        method_5848();
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void method_5694(class_1657 player) {
    }

    public @Nullable class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.method_8608()) {
            return null;
        }
        // No pickup delay is set, unlike the game, which gives a dropped item its default delay.
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }

    public int method_5691() {
        return 0;
    }

    public boolean method_5687(int level) {
        return method_5691() >= level;
    }

    public class_2168 method_5671() {
        return new class_2168(method_5682(), this, method_5691());
    }

    public class_2487 method_5647(class_2487 tag) {
        tag.method_10566("Pos", doubles(x, y, z));
        tag.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.method_23244(yaw));
        rotation.add(class_2494.method_23244(pitch));
        tag.method_10566("Rotation", rotation);
        tag.method_10566("FallDistance", class_2494.method_23244(field_6017));
        tag.method_10567("OnGround", (byte) (onGround ? 1 : 0));
        // The UUID is written as two longs, where the game writes one int array under "UUID";
        // loading reads the same two keys back.
        tag.method_10544("UUIDMost", uuid.getMostSignificantBits());
        tag.method_10544("UUIDLeast", uuid.getLeastSignificantBits());
        if (customName != null) {
            // Saves the name as its plain string, where the game saves the text as JSON and parses
            // it when loading.
            tag.method_10582("CustomName", customName.getString());
        }
        if (!commandTags.isEmpty()) {
            class_2499 tags = new class_2499();
            for (String each : commandTags) {
                tags.add(class_2519.method_23256(each));
            }
            tag.method_10566("Tags", tags);
        }
        method_5652(tag);
        return tag;
    }

    public void method_5651(class_2487 tag) {
        class_2499 pos = tag.method_10554("Pos", 6);
        class_2499 motion = tag.method_10554("Motion", 6);
        class_2499 rotation = tag.method_10554("Rotation", 5);
        if (pos.size() == 3) {
            // Position is neither clamped nor checked to be finite, where the game clamps it and
            // throws for a non-finite value.
            method_5859(number(pos, 0), number(pos, 1), number(pos, 2));
        }
        if (motion.size() == 3) {
            // Motion is taken as saved, where the game zeroes any component whose magnitude is
            // above 10.
            method_18800(number(motion, 0), number(motion, 1), number(motion, 2));
        }
        if (rotation.size() == 2) {
            yaw = (float) number(rotation, 0);
            pitch = (float) number(rotation, 1);
        }
        if (tag.method_10580("FallDistance") instanceof class_2514 fall) {
            field_6017 = fall.method_10702().floatValue();
        }
        onGround = tag.method_10571("OnGround") != 0;
        if (tag.method_10545("UUIDMost") && tag.method_10545("UUIDLeast")) {
            uuid = new UUID(tag.method_10537("UUIDMost"), tag.method_10537("UUIDLeast"));
        }
        customName = tag.method_10545("CustomName") ? class_2561.method_43470(tag.method_10558("CustomName")) : null;
        commandTags.clear();
        for (class_2520 each : tag.method_10554("Tags", 8)) {
            commandTags.add(((class_2519) each).method_10714());
        }
        method_5749(tag);
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double value : values) {
            list.add(class_2489.method_23241(value));
        }
        return list;
    }

    private static double number(class_2499 list, int index) {
        return ((class_2514) list.get(index)).method_10702().doubleValue();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + class_1299.method_5890(type) + " #" + id + " " + x + ", " + y + ", " + z
                + "]";
    }

    public enum class_5529 {
        field_26998,
        field_26999,
        field_27000,
        field_27001,
        field_27002
    }
}
