package us.ixdador.stope.api.client.render;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.client.TabIconTextures;

/**
 * A custom texture for a creative tab's icon.
 *
 * <pre>{@code
 * CreativeTabIcons.texture(ModCreativeTabs.TAB, id("textures/misc/tab_icon.png"));
 * }</pre>
 */
@ApiStatus.Experimental
public final class CreativeTabIcons {
    private CreativeTabIcons() {
    }

    /** Uses {@code texture} as the icon of {@code tab}. */
    public static void texture(Supplier<? extends class_1761> tab, class_2960 texture) {
        // Both are required. The tab supplier is passed on without being called here.
        TabIconTextures.add(Objects.requireNonNull(tab, "tab"), Objects.requireNonNull(texture, "texture"));
    }
}
