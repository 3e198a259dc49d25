package us.ixdador.stope.api.config;

import java.util.Objects;
import java.util.regex.Pattern;

import org.jetbrains.annotations.ApiStatus;

/** The lang keys one settings screen reads, built from the screen's prefix and its row keys. */
@ApiStatus.Experimental
public final class SettingsKeys {

    private static final String TITLE = "title";
    private static final String TOOLTIP_SUFFIX = ".tooltip";

    /** Lowercase letters, digits and underscores. */
    private static final Pattern WORD = Pattern.compile("[a-z0-9_]+");

    private SettingsKeys() {
    }

    /** The title of a screen whose rows are {@code prefix}. */
    public static String title(final String prefix) {
        // No separator is added, so the prefix carries its own: "a.b." gives "a.b.title".
        return Objects.requireNonNull(prefix, "prefix") + TITLE;
    }

    /** The label drawn for the row {@code rowKey} of the screen whose rows are {@code prefix}. */
    public static String label(final String prefix, final String rowKey) {
        // A row keyed "title" would get the same key as the screen title.
        return Objects.requireNonNull(prefix, "prefix") + Objects.requireNonNull(rowKey, "rowKey");
    }

    /** The tooltip of that row: its {@link #label} plus {@code .tooltip}. */
    public static String tooltip(final String prefix, final String rowKey) {
        return label(prefix, rowKey) + TOOLTIP_SUFFIX;
    }

    /**
     * The lang key a choice row shows for the value stored as {@code word}.
     *
     * <p>The word must be lowercase letters, digits and underscores, and may not be {@code tooltip}.
     */
    public static String choice(final String prefix, final String rowKey, final String word) {
        // The label is built first, so a null prefix or row key is reported before a null word.
        final String label = label(prefix, rowKey);
        Objects.requireNonNull(word, "word");

        // "tooltip" is refused because label plus ".tooltip" is already the row's tooltip key.
        // With prefix "p.", row "mode" and word "dark", the result is "p.mode.dark".
        if (TOOLTIP_SUFFIX.equals("." + word) || !WORD.matcher(word).matches()) {
            throw new IllegalArgumentException("Choice " + rowKey + ": '" + word + "' is not a word a value can take");
        }
        return label + "." + word;
    }
}
