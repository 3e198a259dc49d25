package us.ixdador.stope.api.client.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoublePredicate;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

import net.minecraft.class_1132;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5481;
import net.minecraft.class_5676;
import net.minecraft.class_6379;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.config.ConfigFile;
import us.ixdador.stope.api.config.ConfigKey;
import us.ixdador.stope.api.config.ConfigValues;
import us.ixdador.stope.api.config.SettingsKeys;

/**
 * A settings screen built from row descriptions: a scrolling list of rows above Done and Cancel.
 * Done is disabled while any row holds invalid input, closing with unsaved changes asks for
 * confirmation, and an optional action is queued on the integrated server after saving.
 */
@ApiStatus.Experimental
public final class SettingsScreen extends class_437 {

  /** Width of a row. */
  private static final int ROW_WIDTH = 310;

  /** Height of a row. */
  private static final int ROW_HEIGHT = 24;

  /** Width of a row's value widget, which hangs from the row's right edge. */
  private static final int WIDGET_WIDTH = 100;

  /** Colour of text a box's rule accepts. */
  private static final int TEXT_COLOR = 0xE0E0E0;

  /** Colour of text a box's rule refuses. */
  private static final int INVALID_COLOR = 0xFF5555;

  /** Colour of section headings and the remote note. */
  private static final int SECTION_COLOR = 0xFFFF55;

  /** Colour of note rows. */
  private static final int NOTE_COLOR = 0xA0A0A0;

  /** What a typed toggle row opens with when the stored value is neither its on nor its off value. */
  private static final String NEITHER = "neither";

  /** What a choice row opens with when the stored value is not among the offered values. */
  private static final String NOT_OFFERED = "";

  private final class_437 parent;
  private final String prefix;
  private final List<RowSpec> specs;

  @Nullable
  private final String remoteNoteKey;

  private final Runnable onSave;
  @Nullable
  private final Runnable onHostedServer;

  /** Rows whose current input is refused: Done is unpressable while the set is non-empty. */
  private final Set<String> invalid = new HashSet<>();

  /** Every value widget we placed, by row key. */
  private final Map<String, class_339> widgets = new HashMap<>();

  /** Whether the client is connected to a remote server; recomputed in {@code init}. */
  private boolean remote;
  private class_4185 doneButton;
  private RowList list;

  private SettingsScreen(Builder b) {
    super(class_2561.method_43471(SettingsKeys.title(b.prefix)));
    this.parent = b.parent;
    this.prefix = b.prefix;
    // The list is copied, so rows added to the builder after build do not appear. The RowSpec
    // objects are shared, though, and hold the rows' state.
    this.specs = List.copyOf(b.specs);
    this.remoteNoteKey = b.remoteNoteKey;
    this.onSave = b.doneAction();
    this.onHostedServer = b.onHostedServer;
  }

  /**
   * A screen without a file: rows are given their values and change handlers directly, and saving
   * runs {@link Builder#onSave}.
   */
  public static Builder builder(@Nullable class_437 parent, String prefix) {
    return new Builder(parent, Objects.requireNonNull(prefix, "prefix"), null);
  }

  /**
   * A screen editing {@code file}: key rows read from and edit a working copy of the file's values,
   * and Done saves that copy to the file before running {@link Builder#onSave}.
   */
  public static Builder builder(@Nullable class_437 parent, String prefix, ConfigFile<?> file) {
    Objects.requireNonNull(prefix, "prefix");
    return new Builder(parent, prefix, Objects.requireNonNull(file, "file"));
  }

  /** Collects the rows and actions of a settings screen. */
  public static final class Builder {

    private final class_437 parent;
    private final String prefix;
    private final List<RowSpec> specs = new ArrayList<>();
    private final Set<String> keys = new HashSet<>();
    private String remoteNoteKey;
    private Runnable onSave = () -> {
    };
    private Runnable onHostedServer;
    @Nullable
    private final ConfigFile<?> file;

    /** The working copy the rows edit; null without a file. */
    @Nullable
    private ConfigValues working;

    private Builder(class_437 parent, String prefix, @Nullable ConfigFile<?> file) {
      this.parent = parent;
      this.prefix = prefix;
      this.file = file;
      this.working = file == null ? null : file.values();
    }

    /** The working copy a key row reads and edits; fails on a builder made without a file. */
    private ConfigValues working(ConfigKey<?> key) {
      Objects.requireNonNull(key, "key");
      if (working == null) {
        throw new IllegalStateException("row for " + key.name()
            + ": only a builder made with builder(parent, prefix, file) has key rows");
      }
      return working;
    }

    /** Stores an edited value in the working copy. */
    private <V> void edit(ConfigKey<V> key, V value) {
      // A row's rule reassigns working, so edits build on each other and Done saves the latest
      // copy.
      working = working.with(key, value);
    }

    /** A toggle row for a Boolean key, keyed by the key's name. */
    public Builder toggle(ConfigKey<Boolean> key) {
      return toggle(Objects.requireNonNull(key, "key").name(), key);
    }

    /** A toggle row for a Boolean key under the given row key, reading and editing the working copy. */
    public Builder toggle(String rowKey, ConfigKey<Boolean> key) {
      Objects.requireNonNull(rowKey, "rowKey");
      return toggle(rowKey, working(key).get(key), v -> edit(key, v));
    }

    /**
     * A typed toggle row: {@code on} reads as enabled, {@code off} as disabled, and both must be
     * values the key accepts. A stored value that is neither opens the row as disabled, so the
     * first click writes {@code on}.
     */
    public <T> Builder toggle(ConfigKey<T> key, T on, T off) {
      return toggle(Objects.requireNonNull(key, "key").name(), key, on, off);
    }

    /** A typed toggle row under the given row key, reading the stored value from the working copy. */
    public <T> Builder toggle(String rowKey, ConfigKey<T> key, T on, T off) {
      Objects.requireNonNull(rowKey, "rowKey");
      Objects.requireNonNull(on, "on");
      Objects.requireNonNull(off, "off");
      T current = working(key).get(key);
      if (!key.isValid(on) || !key.isValid(off)) {
        throw new IllegalArgumentException("toggle " + rowKey + ": "
            + key.name() + " expects " + key.expected() + ", got " + on + " / " + off);
      }
      if (on.equals(off)) {
        throw new IllegalArgumentException("toggle " + rowKey + ": on and off are both " + on);
      }
      // A value that is neither opens as NEITHER, which parses as false. Because NEITHER never
      // equals "false", clicking on and then off again still counts as an unsaved change.
      String initial = on.equals(current) ? "true" : off.equals(current) ? "false" : NEITHER;
      return addToggle(rowKey, initial, v -> edit(key, v ? on : off));
    }

    /** A number row for an integer key, seeded with its stored value and checked by the key's validity. */
    public Builder intField(ConfigKey<Integer> key) {
      int value = working(key).get(key);
      return intField(key.name(), value, key::isValid, v -> edit(key, v));
    }

    /** A float key wears a decimal box. */
    public Builder decimalField(ConfigKey<Float> key) {
      // The float's decimal, not its double neighbour's: the number box seeds 0.3 for a stored 0.3.
      double shown = Double.parseDouble(Float.toString(working(key).get(key)));
      // The double is narrowed to float before the key judges it, so the key checks the value it
      // would store.
      return decimalField(key.name(), shown, v -> key.isValid((float) v), v -> edit(key, (float) v));
    }

    /**
     * What Done runs: with a file, the working copy is saved to it first, then the
     * {@link #onSave} action runs.
     */
    Runnable doneAction() {
      // The onSave action is captured here, at build time. Calling onSave on the builder after
      // build does not change what Done runs.
      Runnable then = onSave;
      ConfigFile<?> f = file;
      if (f == null) {
        return then;
      }
      // The lambda reads the builder's working field when Done runs, not when the screen is built,
      // so every edit made by the rows is in the copy that is saved.
      return () -> {
        f.save(working);
        then.run();
      };
    }

    /**
     * Applies a value as the named row's rule does and says whether it was accepted.
     * Test-only.
     */
    boolean applyForTest(String key, String text) {
      for (RowSpec spec : specs) {
        if (spec.key.equals(key)) {
          try {
            // This runs the real rule, so an accepted value is also stored in the working copy.
            // The text is not trimmed here, and only NumberFormatException counts as a refusal.
            return spec.apply.test(text);
          } catch (NumberFormatException e) {
            return false;
          }
        }
      }
      throw new IllegalArgumentException("no row " + key);
    }

    /** The value a row opened with, or null if there is no such row. */
    @Nullable
    String startingValue(String key) {
      for (RowSpec spec : specs) {
        if (spec.key.equals(key)) {
          return spec.initial;
        }
      }
      return null;
    }

    private void key(String key) {
      // Every row kind shares one key space. Rows built from a ConfigKey use its name, so a second
      // row on the same key needs its own row key.
      if (!keys.add(key)) {
        throw new IllegalArgumentException("duplicate row key " + key);
      }
    }

    /** A label-only row for a section heading. */
    public Builder section(String key) {
      key(key);
      specs.add(new RowSpec(key, Kind.SECTION, null, null));
      return this;
    }

    /** A full-width grey note row, its label word-wrapped to the row width. */
    public Builder note(String key) {
      key(Objects.requireNonNull(key, "key"));
      specs.add(new RowSpec(key, Kind.NOTE, null, null));
      return this;
    }

    /** The rows' keys, in order. */
    List<String> rowKeys() {
      List<String> out = new ArrayList<>(specs.size());
      for (RowSpec spec : specs) {
        out.add(spec.key);
      }
      return out;
    }

    public Builder toggle(String key, boolean value, Consumer<Boolean> onChange) {
      return addToggle(key, Boolean.toString(value), onChange);
    }

    private Builder addToggle(String key, String initial, Consumer<Boolean> onChange) {
      key(key);
      // A toggle rule always accepts, so toggles never enter the invalid set.
      specs.add(new RowSpec(key, Kind.TOGGLE, initial, s -> {
        onChange.accept(Boolean.parseBoolean(s));
        return true;
      }));
      return this;
    }

    public Builder intField(String key, int value, IntPredicate valid, IntConsumer onChange) {
      key(key);
      // parseInt throws on text that is not a number, or that overflows, such as "2147483648". The
      // box's responder turns that into an invalid row.
      specs.add(new RowSpec(key, Kind.NUMBER, Integer.toString(value), s -> {
        int v = Integer.parseInt(s);
        if (!valid.test(v)) {
          return false;
        }
        onChange.accept(v);
        return true;
      }));
      return this;
    }

    public Builder decimalField(String key, double value, DoublePredicate valid, DoubleConsumer onChange) {
      key(key);
      // The box is seeded with Double.toString, so a value of 1 shows as "1.0". Text such as "NaN"
      // or "Infinity" parses but is refused by the finiteness check.
      specs.add(new RowSpec(key, Kind.NUMBER, Double.toString(value), s -> {
        double v = Double.parseDouble(s);
        if (!Double.isFinite(v) || !valid.test(v)) {
          return false;
        }
        onChange.accept(v);
        return true;
      }));
      return this;
    }

    /**
     * A cycle-button row over {@code values}, each shown by its word. Every value must be one the
     * key accepts, words must be distinct, and at least two must be offered.
     */
    public <T> Builder choice(ConfigKey<T> key, List<? extends T> values, Function<? super T, String> word) {
      Objects.requireNonNull(key, "key");
      Objects.requireNonNull(values, "values");
      Objects.requireNonNull(word, "word");
      T current = working(key).get(key);
      Map<String, T> byWord = new LinkedHashMap<>();
      String currentWord = NOT_OFFERED;
      for (T value : values) {
        Objects.requireNonNull(value, "values holds null");
        if (!key.isValid(value)) {
          throw new IllegalArgumentException("choice " + key.name() + ": expects "
              + key.expected() + ", got " + value);
        }
        String w = Objects.requireNonNull(word.apply(value), "word of " + value);
        if (byWord.putIfAbsent(w, value) != null) {
          // A button cannot say which of two equal words it cycles to.
          throw new IllegalArgumentException("choice " + key.name() + ": two values share the word " + w);
        }
        if (value.equals(current)) {
          currentWord = w;
        }
      }
      // The cycle order is the order of values, because the map keeps insertion order.
      List<String> words = List.copyOf(byWord.keySet());
      if (words.size() < 2) {
        throw new IllegalArgumentException("choice " + key.name() + " offers fewer than two values");
      }
      for (String w : words) {
        SettingsKeys.choice(prefix, key.name(), w); // each word's key is built while the row is declared
      }
      // Keys are claimed only after every check passes, so a rejected row leaves the builder
      // unchanged and its key free.
      key(key.name());
      // The rule runs only on a press. If Done is used without pressing an unoffered choice, the
      // working copy keeps the stored value, not the word shown.
      specs.add(new RowSpec(key.name(), Kind.CHOICE, currentWord, words, 0, w -> {
        // Every word maps to a value the key accepted above.
        edit(key, byWord.get(w));
        return true;
      }));
      return this;
    }

    /**
     * A text box row for a string key; the key's validity decides each edit. The box holds at
     * least {@code maxLength} characters, more if the stored value is longer.
     */
    public Builder textField(ConfigKey<String> key, int maxLength) {
      String value = working(key).get(key);
      if (maxLength < 1) {
        throw new IllegalArgumentException("textField " + key.name() + ": maxLength " + maxLength);
      }
      key(key.name());
      // With maxLength 8 and a stored 12-character value, the box takes 12, so the stored text
      // fits without being cut.
      int length = Math.max(maxLength, value.length());
      specs.add(new RowSpec(key.name(), Kind.TEXT, value, List.of(), length, s -> {
        if (!key.isValid(s)) {
          return false;
        }
        edit(key, s);
        return true;
      }));
      return this;
    }

    /** A note shown under the title while connected to a remote server. */
    public Builder remoteNote(String key) {
      this.remoteNoteKey = key;
      return this;
    }

    /** What Done runs, after the file (if any) is saved. */
    public Builder onSave(Runnable action) {
      this.onSave = Objects.requireNonNull(action, "action");
      return this;
    }

    /** What is queued on the integrated server after saving, when one is running. */
    public Builder thenOnHostedServer(Runnable action) {
      this.onHostedServer = action;
      return this;
    }

    public SettingsScreen build() {
      return new SettingsScreen(this);
    }
  }

  /*
   * Handles that drive the widgets as a user would.
   */

  /** Sets the named box's text, which fires the box's responder. */
  public void setFieldText(String key, String text) {
    if (!(widgets.get(key) instanceof class_342 box)) {
      throw new IllegalArgumentException("no field " + key);
    }
    int length = specFor(key).maxLength;
    if (text.length() > length) {
      // The box would cut the text short, so refuse it rather than record something else.
      throw new IllegalArgumentException(
          "field " + key + " takes " + length + " characters, not " + text);
    }
    box.method_1852(text);
  }

  /** Presses a choice until it shows {@code word}. */
  public void setChoice(String key, String word) {
    RowSpec spec = specFor(key);
    if (spec.kind != Kind.CHOICE || !(widgets.get(key) instanceof class_5676<?> button)) {
      throw new IllegalArgumentException("no choice " + key);
    }
    if (!spec.words.contains(word)) {
      throw new IllegalArgumentException("choice " + key + " offers " + spec.words + ", not " + word);
    }
    // At most one fewer press than there are words is ever needed, because the word was checked to
    // be offered. With three words showing the first and a target of the third, two presses are
    // enough. The bound also ends the loop if the button never shows the word.
    for (int presses = 0; presses < spec.words.size() && !word.equals(button.method_32603()); presses++) {
      button.method_25306(); // each press cycles to the next word
    }
  }

  /** Sets a toggle: sets the button, stores the value and runs the row's rule. */
  @SuppressWarnings("unchecked")
  public void setToggle(String key, boolean value) {
    if (specFor(key).kind != Kind.TOGGLE
        || !(widgets.get(key) instanceof class_5676<?> b)) {
      throw new IllegalArgumentException("no toggle " + key);
    }
    class_5676<Boolean> button = (class_5676<Boolean>) b;
    // When the button already shows the value, the rule does not run again.
    if (button.method_32603() == value) {
      return;
    }
    // Setting the button's value directly does not run its callback, so apply the row here.
    button.method_32605(value);
    RowSpec spec = specFor(key);
    spec.value = Boolean.toString(value);
    // The result is ignored because a toggle's rule always accepts.
    spec.apply.test(spec.value);
  }

  /** Whether Done would fire now: true when every edited row holds valid input. */
  public boolean canSave() {
    return invalid.isEmpty();
  }

  /**
   * Whether any row differs from the value it opened with. Stepped rows compare their value,
   * boxes their current text.
   */
  public boolean hasUnsavedChanges() {
    for (RowSpec spec : specs) {
      boolean stepped = spec.kind == Kind.TOGGLE || spec.kind == Kind.CHOICE;
      // A choice that opened on an unoffered value starts with NOT_OFFERED, so any press counts as
      // a change, even one that cycles back to the word first shown.
      if (stepped && !spec.value.equals(spec.initial)) {
        return true;
      }
      // This compares text, not numbers. A decimal row seeded "1.0" and edited to "1" counts as
      // changed.
      if (spec.kind == Kind.NUMBER && !spec.text.trim().equals(spec.initial)) {
        return true; // surrounding spaces in a number box do not count
      }
      if (spec.kind == Kind.TEXT && !spec.text.equals(spec.initial)) {
        return true; // a string is not trimmed
      }
    }
    return false;
  }

  /**
   * Runs the save action when every row is valid, queues the hosted-server action on the
   * integrated server if one is running, and returns to the parent screen.
   */
  public void save() {
    // Done is disabled while any row is invalid, and this check refuses the call as well.
    if (!canSave()) {
      return;
    }
    // The save action, which saves the file first when there is one, runs before the hosted-server
    // action is queued. If it throws, nothing is queued and the screen stays open.
    onSave.run();
    class_1132 server = field_22787.method_1576();
    if (onHostedServer != null && server != null) {
      server.execute(onHostedServer);
    }
    returnToParent();
  }

  /** Returns to the parent screen without saving. */
  public void cancel() {
    returnToParent();
  }

  @Override
  protected void method_25426() {
    // Init runs again on every rebuild, so the invalid set and widget map are emptied and refilled
    // from the specs, which keep the rows' state.
    invalid.clear();
    widgets.clear();
    this.remote = field_22787.field_1687 != null && !field_22787.method_1496();
    // With the note shown, the list starts at 44 instead of 32. The title is drawn at y 12 and the
    // note at y 26, above the list.
    boolean note = remote && remoteNoteKey != null;

    // The list stops 32 pixels above the bottom, leaving room for the buttons, which are 20 high
    // and placed 27 from the bottom.
    this.list = new RowList(field_22787, field_22789, field_22790,
        (note ? 44 : 32), field_22790 - 32);
    for (RowSpec spec : specs) {
      list.add(spec);
    }
    method_25429(list);

    // The buttons live outside the list so they do not scroll away.
    this.doneButton = method_37063(
        class_4185.method_46430(class_5244.field_24334, b -> save())
            .method_46434(field_22789 / 2 - 155, field_22790 - 27, 150, 20)
            .method_46431());
    // Done spans centre-155 to centre-5 and Cancel spans centre+5 to centre+155. Together they
    // match the 310-pixel rows.
    method_37063(class_4185.method_46430(class_5244.field_24335, b -> cancel())
        .method_46434(field_22789 / 2 + 5, field_22790 - 27, 150, 20)
        .method_46431());

    updateDone();
  }

  @Override
  public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
    method_25420(g);
    list.method_25394(g, mouseX, mouseY, partialTick);
    g.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFF);
    if (remote && remoteNoteKey != null) {
      g.method_27534(field_22793, class_2561.method_43471(SettingsKeys.label(prefix, remoteNoteKey)),
          field_22789 / 2, 26, SECTION_COLOR);
    }
    super.method_25394(g, mouseX, mouseY, partialTick);
  }

  /** Closing asks for confirmation when something was changed, and otherwise returns to the parent. */
  @Override
  public void method_25419() {
    // The confirmation screen gets this screen, so returning to it keeps every row's state.
    if (hasUnsavedChanges()) {
      field_22787.method_1507(new UnsavedChangesScreen(this));
    } else {
      returnToParent();
    }
  }

  private void returnToParent() {
    field_22787.method_1507(parent);
  }

  private RowSpec specFor(String key) {
    for (RowSpec s : specs) {
      if (s.key.equals(key)) {
        return s;
      }
    }
    throw new IllegalArgumentException("no row " + key);
  }

  private void updateDone() {
    // On the first init, boxes rechecked during list.add report before the button exists, so this
    // is null. The updateDone call at the end of init then applies the set to the new button.
    if (doneButton != null) {
      doneButton.field_22763 = invalid.isEmpty();
    }
  }

  private void markValid(String key, boolean valid) {
    if (valid) {
      invalid.remove(key);
    } else {
      invalid.add(key);
    }
    updateDone();
  }

  private class_2561 label(String key) {
    return class_2561.method_43471(SettingsKeys.label(prefix, key));
  }

  private class_7919 tooltip(String key) {
    return class_7919.method_47407(class_2561.method_43471(SettingsKeys.tooltip(prefix, key)));
  }

  private enum Kind {SECTION, NOTE, TOGGLE, CHOICE, NUMBER, TEXT}

  private static final class RowSpec {

    /** The capacity of a box made without an explicit length. */
    static final int NUMBER_LENGTH = 16;

    final String key;
    final Kind kind;

    /** What the row opened with; never reassigned. */
    final String initial;

    // State lives on the spec, not the widget: widgets are rebuilt on every init.

    /** A stepped row's current value, or a box's last accepted value. */
    String value;

    /** A box's current text, valid or not. */
    String text;

    /** A choice row's words, in cycle order. */
    final List<String> words;
    /** A box's capacity in characters. */
    final int maxLength;
    final Predicate<String> apply;

    /**
     * Rows without an explicit length get NUMBER_LENGTH and no words.
     */
    RowSpec(String key, Kind kind, String value, Predicate<String> apply) {
      this(key, kind, value, List.of(), NUMBER_LENGTH, apply);
    }

    RowSpec(String key, Kind kind, String value, List<String> words, int maxLength,
            Predicate<String> apply) {
      this.key = key;
      this.kind = kind;
      this.initial = value;
      this.value = value;
      this.text = value;
      this.words = words;
      this.maxLength = maxLength;
      this.apply = apply;
    }
  }

  /** The scrolling list of rows. */
  private final class RowList extends class_4265<Row> {

    RowList(class_310 mc, int width, int height, int top, int bottom) {
      super(mc, width, height, top, bottom, ROW_HEIGHT);
    }

    void add(RowSpec spec) {
      switch (spec.kind) {
        case SECTION -> method_25321(new Row(label(spec.key), null, true));
        case NOTE -> {
          // The wrapped lines go two to a row; the first row also narrates the whole note.
          class_2561 text = label(spec.key);
          // Lines are wrapped to ROW_WIDTH and go two to a row. Five lines make three rows: lines
          // one and two, three and four, then five.
          List<class_5481> lines = field_22793.method_1728(text, ROW_WIDTH);
          for (int i = 0; i < lines.size(); i += 2) {
            class_5481 second = i + 1 < lines.size() ? lines.get(i + 1) : null;
            // Only the first row carries the whole note for narration, so the note is read once,
            // not once per row.
            method_25321(new Row(i == 0 ? text : null, lines.get(i), second));
          }
        }
        case TOGGLE -> {
          class_7919 tooltip = tooltip(spec.key);
          // NEITHER parses as false here, so the button opens disabled.
          class_5676<Boolean> button = class_5676.method_32613(Boolean.parseBoolean(spec.value))
              .method_32618(v -> tooltip)
              .method_32616()
              .method_32617(0, 0, WIDGET_WIDTH, 20, label(spec.key), (b, v) -> {
                spec.value = Boolean.toString(v);
                spec.apply.test(spec.value);
              });
          widgets.put(spec.key, button);
          method_25321(new Row(label(spec.key), button, false));
        }
        case CHOICE -> {
          // A stored value that is not offered opens the row on the first word.
          String shown = spec.value.equals(NOT_OFFERED) ? spec.words.get(0) : spec.value;
          class_7919 tooltip = tooltip(spec.key);
          class_5676<String> button = class_5676.<String>method_32606(
                  w -> class_2561.method_43471(SettingsKeys.choice(prefix, spec.key, w)))
              .method_32620(spec.words)
              .method_32619(shown)
              .method_32618(w -> tooltip)
              .method_32616()
              .method_32617(0, 0, WIDGET_WIDTH, 20, label(spec.key), (b, w) -> {
                spec.value = w;
                spec.apply.test(w);
              });
          widgets.put(spec.key, button);
          method_25321(new Row(label(spec.key), button, false));
        }
        case NUMBER, TEXT -> {
          boolean trimmed = spec.kind == Kind.NUMBER;
          class_342 box = new class_342(field_22793, 0, 0, WIDGET_WIDTH, 20, label(spec.key));
          // Capacity is set before the text so a seeded value up to maxLength characters is kept
          // whole.
          box.method_1880(spec.maxLength);
          // The text is set before the responder is attached, so seeding a box neither runs its
          // rule nor edits the working copy.
          box.method_1852(spec.text);
          box.method_47400(tooltip(spec.key));
          // A number box stores its trimmed text as the value, so " 5 " is kept as "5".
          Consumer<String> responder = s -> {
            spec.text = s;
            // a number box ignores surrounding spaces
            String read = trimmed ? s.trim() : s;
            boolean ok;
            try {
              ok = spec.apply.test(read);
            } catch (NumberFormatException e) {
              ok = false; // text that does not parse is invalid
            } catch (RuntimeException e) {
              // A rule that throws marks the row invalid instead of breaking the box.
              Stope.LOG.warn("Settings row {} rejected {}: {}", spec.key, s, e.toString());
              ok = false;
            }
            // Only accepted text becomes the row's value.
            if (ok) {
              spec.value = read;
            }
            box.method_1868(ok ? TEXT_COLOR : INVALID_COLOR);
            markValid(spec.key, ok);
          };
          box.method_1863(responder);
          // Text and value are equal when the row opens, so a fresh box starts valid and is not
          // checked. Only text left unaccepted before the rebuild is checked again, which puts its
          // key back into the cleared invalid set.
          if (!spec.text.equals(spec.value)) {
            // After a rebuild, text that was never accepted is checked again.
            responder.accept(spec.text);
          }
          widgets.put(spec.key, box);
          method_25321(new Row(label(spec.key), box, false));
        }
        default -> {
        }
      }
    }

    @Override
    public int method_25322() {
      return ROW_WIDTH;
    }

    /**
     * The rows are centred and 310 wide, so their right edge is at centre+155. On a 854-wide
     * screen the scrollbar sits at 427+165 = 592.
     */
    @Override
    protected int method_25329() {
      // Scrollbar ten pixels right of the rows' right edge.
      return field_22742 / 2 + 155 + 10;
    }

    @Nullable
    @Override
    public class_364 method_25399() {
      return super.method_25336();
    }
  }

  /** A row: a label and one widget, a section heading, or up to two lines of a note. */
  private final class Row extends class_4265.class_4266<Row> {

    private final class_2561 label;
    @Nullable
    private final class_339 widget;
    private final boolean section;
    /** Only for note rows: the wrapped lines this row draws. */
    @Nullable
    private final class_5481 noteFirst;
    @Nullable
    private final class_5481 noteSecond;
    /** What narration reads for a row without a widget; null for nothing. */
    @Nullable
    private final class_2561 spoken;

    Row(class_2561 label, @Nullable class_339 widget, boolean section) {
      this.label = label;
      this.widget = widget;
      this.section = section;
      this.noteFirst = null;
      this.noteSecond = null;
      this.spoken = section ? label : null; // a widget narrates itself
    }

    Row(@Nullable class_2561 whole, class_5481 first, @Nullable class_5481 second) {
      this.label = class_2561.method_43473();
      this.widget = null;
      this.section = false;
      this.noteFirst = first;
      this.noteSecond = second;
      this.spoken = whole;
    }

    @Override
    public void method_25343(class_332 g, int index, int top, int left, int rowWidth,
                           int rowHeight, int mouseX, int mouseY, boolean hovering, float partialTick) {
      Objects.requireNonNull(field_22793);
      // (20 - 9) / 2 + 1 = 6, which centres 9-pixel text against a 20-pixel widget.
      int textY = top + (20 - 9) / 2 + 1;
      if (noteFirst != null) {
        if (noteSecond == null) {
          g.method_35720(field_22793, noteFirst, left, textY, NOTE_COLOR);
        } else {
          g.method_35720(field_22793, noteFirst, left, top + 1, NOTE_COLOR);
          // the second line one line height (9) below the first
          g.method_35720(field_22793, noteSecond, left, top + 1 + 9, NOTE_COLOR);
        }
        return;
      }
      if (section) {
        g.method_27534(field_22793, label, left + rowWidth / 2, textY, SECTION_COLOR);
        return;
      }
      g.method_27535(field_22793, label, left, textY, 0xFFFFFF);
      // Widgets are created at 0,0 and placed on every frame, because scrolling moves the row.
      widget.method_46421(left + rowWidth - WIDGET_WIDTH); // right-aligned in the row
      widget.method_46419(top);
      widget.method_25394(g, mouseX, mouseY, partialTick);
    }

    @Override
    public List<? extends class_364> method_25396() {
      // Sections and notes offer no child, so focus and clicks pass over them.
      return widget == null ? List.of() : List.of(widget);
    }

    /** A widget narrates itself; other rows narrate their spoken text, if any. */
    @Override
    public List<? extends class_6379> method_37025() {
      if (widget != null) {
        return List.of(widget);
      }
      if (spoken == null) {
        return List.of();
      }
      return List.of(new class_6379() {
        public class_6379.class_6380 method_37018() {
          return class_6379.class_6380.field_33785;
        }

        public void method_37020(class_6382 output) {
          output.method_37034(class_6381.field_33788, spoken);
        }
      });
    }
  }
}
