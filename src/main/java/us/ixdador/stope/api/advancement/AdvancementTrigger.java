package us.ixdador.stope.api.advancement;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.ApiStatus;

/**
 * A custom advancement trigger. Advancements name it in their criteria, and are met when it is
 * fired. One trigger can stand behind several advancements.
 *
 * <p>All methods are server-side.
 */
@ApiStatus.Experimental
@ApiStatus.NonExtendable
public interface AdvancementTrigger {

    /** This trigger's id, as {@link AdvancementTriggers#register(class_2960)} registered it. */
    class_2960 id();

    /** Fires this trigger for {@code player} with no subject. */
    void fire(class_3222 player);

    /**
     * Like {@link #fire(class_3222)}, but for {@code subject}, so criteria narrowed to a subject
     * can match it.
     */
    void fire(class_3222 player, class_2960 subject);
}
