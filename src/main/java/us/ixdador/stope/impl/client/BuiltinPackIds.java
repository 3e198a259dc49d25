package us.ixdador.stope.impl.client;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import us.ixdador.stope.api.registry.Ids;

/**
 * Names, titles and ids of the built-in resource packs that mods ship, such as an optional 32×32 pack.
 */
public final class BuiltinPackIds {
    /** The folder the built-in resource packs live in. */
    public static final String FOLDER = "resourcepacks/";

    private BuiltinPackIds() {
    }

    /*
     * Lowercase letters, digits, '_', '-' and '.'; no '/', so a name is always a single path segment.
     */
    private static final Pattern NAME = Pattern.compile("[a-z0-9_.-]+");

    // ids handed out by claim and not yet released
    private static final Set<class_2960> claimed = new HashSet<>();

    /**
     * Refuses a mod id or pack folder name that is not a single valid path segment ("." and ".." included).
     *
     * @throws IllegalArgumentException if either name is not valid
     */
    public static void check(String modId, String folder) {
        // Null names throw NullPointerException, not IllegalArgumentException.
        Objects.requireNonNull(modId, "modId");
        Objects.requireNonNull(folder, "folder");
        if (!NAME.matcher(modId).matches()) {
            throw new IllegalArgumentException("Not a valid mod ID: '" + modId + "'");
        }
        // "." and ".." match the pattern, so the folder name must exclude them separately.
        if (!NAME.matcher(folder).matches() || folder.equals(".") || folder.equals("..")) {
            throw new IllegalArgumentException("Not a valid pack folder name: '" + folder + "'"
                    + " (lowercase letters, digits, _, -, and ., no /)");
        }
    }

    /**
     * The folder name of the 32x pack for {@code modId}: {@code <modid>_32x}.
     */
    public static String folder32x(String modId) {
        // E.g. "mymod" gives "mymod_32x". The check runs on the appended name, so the mod id is
        // checked too.
        String folder = modId + "_32x";
        check(modId, folder);
        return folder;
    }

    /**
     * The translated, formatted title of the 32x pack for {@code modId}.
     */
    public static class_2561 title32x(String modId) {
        return class_2561.method_43471(titleKey32x(modId)).method_27692(class_124.field_1065);
    }

    /** The key {@link #title32x} translates: {@code pack.<modid>.<modid>_32x}. */
    public static String titleKey32x(String modId) {
        // E.g. "mymod" gives "pack.mymod.mymod_32x".
        return "pack." + modId + "." + folder32x(modId);
    }

    /**
     * Claims the id of a built-in pack.
     *
     * @throws IllegalArgumentException if a name is not valid or the id is already claimed
     */
    public static class_2960 claim(String modId, String folder) {
        check(modId, folder);
        // The names are checked first, so an invalid name never reaches the set.
        class_2960 id = Ids.of(modId, folder);
        synchronized (claimed) {
            // On a duplicate, add leaves the set unchanged and the claim fails.
            if (!claimed.add(id)) {
                throw new IllegalArgumentException("Built-in resource pack " + id + " is already registered");
            }
        }
        return id;
    }

    public static void release(class_2960 id) {
        synchronized (claimed) {
            // Releasing an unclaimed id does nothing. A released id can be claimed again.
            claimed.remove(id);
        }
    }
}
