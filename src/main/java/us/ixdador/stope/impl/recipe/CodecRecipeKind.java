package us.ixdador.stope.impl.recipe;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7924;

import us.ixdador.stope.api.recipe.CodecRecipe;
import us.ixdador.stope.api.recipe.RecipeRules;
import us.ixdador.stope.api.registry.Ids;
import us.ixdador.stope.api.registry.Registered;
import us.ixdador.stope.api.registry.Registrar;

/**
 * One registered data-driven recipe type.
 *
 * <p>Registers, under the registrar's mod id and the given path:
 * <ul>
 *   <li>the {@link class_3956 recipe type} that vanilla's manager files entries under and queries
 *       against, and</li>
 *   <li>the serializer reading and writing recipes of this kind.</li>
 * </ul>
 * It also holds the codec and the {@link RecipeRules} that tie a {@link CodecRecipe} to its logic,
 * so callers only see "{@code register} a kind, {@code find} a match, read {@code all}".
 */
public final class CodecRecipeKind<D> {
    private final class_2960 id;
    private final Codec<D> codec;
    private final RecipeRules<D> rules;
    private final Registered<class_3956<VanillaCodecRecipe<D>>> type;
    private final Registered<class_1865<VanillaCodecRecipe<D>>> serializer;

    private CodecRecipeKind(Registrar registrar, String path, Codec<D> codec, RecipeRules<D> rules) {
        // Assigned before either registration so that the type's string form, which reads this
        // field, never sees null, even if the registrar calls the supplier at once.
        this.id = Ids.of(registrar.modId(), path);
        this.codec = codec;
        this.rules = rules;
        // The type and the serializer both use the same path as the id, so all three share one
        // modId:path name.
        this.type = registrar.register(class_7924.field_41217, path, this::newType);
        // The supplier gets this kind while it is still being built. The serializer's constructor
        // only stores the reference, so fields not yet assigned at that point are never read.
        this.serializer = registrar.register(class_7924.field_41216, path, () -> new CodecRecipeSerializer<>(this));
    }

    /** Registers a kind on {@code registrar} under the given {@code path}. */
    public static <D> CodecRecipeKind<D> register(Registrar registrar, String path, Codec<D> codec, RecipeRules<D> rules) {
        return new CodecRecipeKind<>(registrar, path, codec, rules);
    }

    /** A type instance unique to this kind, so one kind never sees another's entries. */
    private class_3956<VanillaCodecRecipe<D>> newType() {
        // The type's string form is the kind id.
        return new class_3956<>() {
            // toString is the only override. Lookups tell kinds apart by this instance's identity,
            // not by its text.
            @Override public String toString() { return CodecRecipeKind.this.id.toString(); }
        };
    }

    /** The kind id, {@code modId:path}. */
    public class_2960 id() {
        return id;
    }

    // -- package-internal accessors used by the logic and serializer ----------------------------

    Codec<D> codec() {
        return codec;
    }

    RecipeRules<D> rules() {
        return rules;
    }

    class_3956<VanillaCodecRecipe<D>> type() {
        return type.get();
    }

    class_1865<VanillaCodecRecipe<D>> serializer() {
        return serializer.get();
    }

    /**
     * The first recipe of this kind that the given inputs satisfy, or empty when none does.
     */
    public Optional<CodecRecipe<D>> find(class_1937 level, class_1263 input) {
        // Only the first match is returned. When several recipes of this kind accept the same
        // input, the others are ignored.
        return level.method_8433().method_8132(type(), input, level).map(VanillaCodecRecipe::recipe);
    }

    /** Every loaded recipe of this kind. */
    public List<CodecRecipe<D>> all(class_1937 level) {
        // Stream.toList gives an unmodifiable list. It is empty when no recipe of this kind is
        // loaded.
        return level.method_8433().method_30027(type()).stream().map(VanillaCodecRecipe::recipe).toList();
    }
}
