package us.ixdador.stope.api.player;

import com.mojang.authlib.GameProfile;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.platform.Platform;

/**
 * Fake players — automation acting as a player so the rest of the game treats its actions as a
 * player's.
 */
@ApiStatus.Experimental
public final class FakePlayers {
    private FakePlayers() {}

    /** The platform's fake player for {@code profile} in {@code level}. */
    public static class_3222 get(class_3218 level, GameProfile profile) {
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(profile, "profile");
        return Platform.fakePlayer(level, profile);
    }

    /** Whether the platform marks {@code player} as fake. */
    public static boolean isFake(class_3222 player) {
        return Platform.isFakePlayer(Objects.requireNonNull(player, "player"));
    }

    /**
     * Breaks the block at {@code pos} if the level allows interaction there and the platform
     * allows the attack.
     */
    public static boolean breakBlock(class_3222 fake, class_2338 pos) {
        Objects.requireNonNull(fake, "fake");
        Objects.requireNonNull(pos, "pos");
        // The checks stop at the first false, so the break is tried only after both the level and
        // the platform allow it. The platform check always gets the same fixed direction, not the
        // face that was hit.
        return fake.method_51469().method_8505(fake, pos)
                && Platform.allowsBlockAttack(fake, pos, class_2350.field_11036)
                && fake.field_13974.method_14266(pos);
    }

    /** Uses the item in {@code hand} on {@code hit}, passing where the level denies interaction. */
    public static class_1269 useItemOn(class_3222 fake, class_1268 hand, class_3965 hit) {
        Objects.requireNonNull(fake, "fake");
        Objects.requireNonNull(hand, "hand");
        Objects.requireNonNull(hit, "hit");
        class_3218 level = fake.method_51469();
        // A denied position returns field_5811 at once, so the item is never used there.
        if (!level.method_8505(fake, hit.method_17777())) {
            return class_1269.field_5811;
        }
        // The stack is whatever the fake player holds in that hand at the moment of the call.
        return fake.field_13974.method_14262(fake, level, fake.method_5998(hand), hand, hit);
    }
}
