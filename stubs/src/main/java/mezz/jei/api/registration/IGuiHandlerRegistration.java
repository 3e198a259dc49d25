// Stand-in for JEI's IGuiHandlerRegistration. Recorder keeps each generic container handler with its screen
// class, and asks the matching ones for a screen's extra areas as JEI would.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;

import net.minecraft.class_465;
import net.minecraft.class_768;

public interface IGuiHandlerRegistration {
    <T extends class_465<?>> void addGenericGuiContainerHandler(Class<? extends T> containerScreenClass,
            IGuiContainerHandler<?> containerHandler);

    class Recorder implements IGuiHandlerRegistration {
        public final List<Map.Entry<Class<?>, IGuiContainerHandler<?>>> handlers = new ArrayList<>();

        @Override
        public <T extends class_465<?>> void addGenericGuiContainerHandler(Class<? extends T> containerScreenClass,
                IGuiContainerHandler<?> containerHandler) {
            handlers.add(Map.entry(containerScreenClass, containerHandler));
        }

        /** The extra areas of every handler registered for the screen's class or a supertype of it. */
        @SuppressWarnings("unchecked")
        public List<class_768> extraAreas(class_465<?> screen) {
            List<class_768> areas = new ArrayList<>();
            for (Map.Entry<Class<?>, IGuiContainerHandler<?>> handler : handlers) {
                if (handler.getKey().isInstance(screen)) {
                    areas.addAll(((IGuiContainerHandler<class_465<?>>) handler.getValue()).getGuiExtraAreas(screen));
                }
            }
            return areas;
        }
    }
}
