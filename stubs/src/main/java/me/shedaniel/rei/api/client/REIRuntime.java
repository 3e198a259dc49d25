// Stand-in for REI's REIRuntime, as far as its search field. Plain.INSTANCE is the runtime getInstance hands
// out; whoever plays REI sets its search field (null while REI has none).
package me.shedaniel.rei.api.client;

import me.shedaniel.rei.api.client.gui.widgets.TextField;

import org.jetbrains.annotations.Nullable;

public interface REIRuntime {
    static REIRuntime getInstance() {
        return Plain.INSTANCE;
    }

    @Nullable TextField getSearchTextField();

    final class Plain implements REIRuntime {
        public static final Plain INSTANCE = new Plain();
        /**
         * Set directly here; REI's runtime supplies its own search field.
         */
        public @Nullable TextField searchField;

        private Plain() {
        }

        @Override
        public @Nullable TextField getSearchTextField() {
            return searchField;
        }
    }
}
