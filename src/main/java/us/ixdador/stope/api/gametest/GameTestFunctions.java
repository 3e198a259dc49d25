package us.ixdador.stope.api.gametest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.class_4516;
import net.minecraft.class_4525;
import net.minecraft.class_4529;
import net.minecraft.class_6302;

import org.jetbrains.annotations.ApiStatus;

/**
 * Builds {@link class_4529}s for the in-game-test harness from a plain class
 * whose {@link class_6302}-annotated static methods take a
 * {@link class_4516}.
 * <p>
 * The test name is the class's simple name and the method name joined by a
 * dot, in lower case; the structure is the explicit {@code template}, else
 * {@code empty}.
 */
@ApiStatus.Experimental
public final class GameTestFunctions {
	private GameTestFunctions() {}

	/**
	 * Builds a test function per {@code @class_6302} method of {@code tests},
	 * ordered by method name. {@code modId} resolves an
	 * unqualified structure
	 * template; explicit templates with a {@code :} are used verbatim.
	 *
	 * @throws IllegalStateException if an annotated method is not {@code static}
	 */
	public static Collection<class_4529> of(Class<?> tests, String modId) {
		Objects.requireNonNull(tests, "tests");
		Objects.requireNonNull(modId, "modId");
		Method[] methods = tests.getDeclaredMethods();
		// getDeclaredMethods returns methods in no fixed order, so sorting by name keeps the test
		// order stable between runs; inherited methods are never included.
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		List<class_4529> functions = new ArrayList<>();
		for (Method method : methods) {
			class_6302 test = method.getAnnotation(class_6302.class);
			if (test == null) {
				continue;
			}
			// A non-static annotated method fails the whole build instead of being skipped,
			// because invoke calls it with a null receiver.
			if (!Modifier.isStatic(method.getModifiers())) {
				throw new IllegalStateException("GameTest " + method + " must be static");
			}
			// Example: class "CrateTests" with method "fillsSlots" gives "cratetests.fillsslots";
			// Locale.ROOT keeps the lower-casing independent of the default locale.
			String name = tests.getSimpleName() + "." + method.getName();
			// An empty template becomes "empty"; without a colon the mod id is prefixed, so
			// "crate" with modId "demo" gives "demo:crate" while "other:crate" stays.
			String template = test.method_35936().isEmpty() ? "empty" : test.method_35936();
			// The method is only captured here; it runs reflectively when the harness calls the
			// lambda.
			functions.add(new class_4529(
					test.method_35933(),
					name.toLowerCase(Locale.ROOT),
					template.contains(":") ? template : modId + ":" + template,
					class_4525.method_29408(test.method_35934()),
					test.method_35932(),
					test.method_35937(),
					test.method_35935(),
					test.method_35939(),
					test.method_35938(),
					helper -> invoke(method, helper)));
		}
		return functions;
	}

	/**
	 * As {@link #of(Class, String)}, over a list of classes, in list order.
	 *
	 * @throws NullPointerException if any element of {@code tests} is {@code
	 *                              null}
	 */
	public static Collection<class_4529> of(List<? extends Class<?>> tests, String modId) {
		Objects.requireNonNull(tests, "tests");
		Objects.requireNonNull(modId, "modId");
		List<class_4529> functions = new ArrayList<>();
		for (Class<?> testClass : tests) {
			// A null element throws partway through; the functions built so far are dropped with
			// the list.
			functions.addAll(of(Objects.requireNonNull(testClass, "tests element"), modId));
		}
		return functions;
	}

	private static void invoke(Method method, class_4516 helper) {
		try {
			method.invoke(null, helper);
		} catch (InvocationTargetException e) {
			// Runtime exceptions from the test are rethrown unwrapped so the harness sees the
			// original; checked exceptions and errors are wrapped.
			if (e.getCause() instanceof RuntimeException runtime) {
				throw runtime;
			}
			throw new IllegalStateException("GameTest " + method + " failed", e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("GameTest " + method + " is not accessible", e);
		}
	}
}
