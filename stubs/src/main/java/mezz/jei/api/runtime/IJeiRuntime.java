// Stand-in for JEI's IJeiRuntime. Recorder is the runtime for whoever plays JEI: its ingredient manager
// records removals, and its overlay has keyboard focus while overlayFocused is set.
package mezz.jei.api.runtime;

public interface IJeiRuntime {
    IIngredientManager getIngredientManager();

    IIngredientListOverlay getIngredientListOverlay();

    class Recorder implements IJeiRuntime {
        public final IIngredientManager.Recorder ingredients = new IIngredientManager.Recorder();
        public boolean overlayFocused;

        @Override
        public IIngredientManager getIngredientManager() {
            return ingredients;
        }

        @Override
        public IIngredientListOverlay getIngredientListOverlay() {
            return () -> overlayFocused;
        }
    }
}
