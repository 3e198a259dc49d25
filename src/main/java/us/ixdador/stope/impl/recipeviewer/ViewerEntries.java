package us.ixdador.stope.impl.recipeviewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * Data gathered for one viewer surface: the stacks it hides, and the pages it shows.
 *
 * @param <S> a stack
 * @param <P> a page
 */
public final class ViewerEntries<S, P> {
    /**
     * Every method is synchronized, so both lists are guarded by this object's lock.
     */
    private final List<Supplier<? extends Collection<? extends S>>> hidden = new ArrayList<>();
    private final List<P> pages = new ArrayList<>();

    /** Hide a supplier's stacks. */
    public synchronized void hide(Supplier<? extends Collection<? extends S>> stacks) {
        this.hidden.add(Objects.requireNonNull(stacks, "stacks"));
    }

    /** Add a page to the surface. */
    public synchronized void page(P page) {
        this.pages.add(Objects.requireNonNull(page, "page"));
    }

    /** The hidden stacks as one frozen list; a null collection or stack throws. */
    public synchronized List<S> hidden() {
        List<S> stacks = new ArrayList<>();
        for (Supplier<? extends Collection<? extends S>> supplier : this.hidden) {
            // Suppliers run on every call to hidden(), while this object's lock is held.
            Collection<? extends S> supplied = Objects.requireNonNull(
                    supplier.get(), "a RecipeViewers.hide supplier returned null");

            for (S stack : supplied) {
                stacks.add(Objects.requireNonNull(stack, "RecipeViewers.hide: a null stack"));
            }
        }

        // Nulls are rejected above with messages that name the cause; the unmodifiable copy means
        // callers cannot add to the result.
        return List.copyOf(stacks);
    }

    /** The added pages, in order, frozen. */
    public synchronized List<P> pages() {
        return List.copyOf(this.pages);
    }
}
