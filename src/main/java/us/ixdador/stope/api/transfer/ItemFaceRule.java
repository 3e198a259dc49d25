package us.ixdador.stope.api.transfer;

import net.minecraft.class_1799;
import net.minecraft.class_2350;

import org.jetbrains.annotations.ApiStatus;

/**
 * Decides which items a given face may insert or extract, by slot and stack — the item
 * counterpart to {@link FaceAccess}.
 */
@ApiStatus.Experimental
public interface ItemFaceRule {

    /** Whether {@code stack} may be inserted into {@code slot} from {@code side}. */
    boolean canInsert(class_2350 side, int slot, class_1799 stack);

    /** Whether {@code stack} may be extracted from {@code slot} from {@code side}. */
    boolean canExtract(class_2350 side, int slot, class_1799 stack);
}
