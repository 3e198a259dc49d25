package us.ixdador.stope.impl.client;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

/**
 * A table whose keys are added as suppliers and compared by identity: the suppliers are invoked on the first lookup after
 * they were added, not when {@link #add} records them.
 */
final class SuppliedTable<K, V> {

	private final String what;
	private final Function<? super K, String> keyName;

	private record Pending<K, V>(Supplier<? extends K> key, V value) {
	}

	private final List<Pending<K, V>> pending = new ArrayList<>();
	private final Map<K, V> resolved = new IdentityHashMap<>();

	/** {@code keyName} names the key in duplicate-collision errors: {@code tab -> tab.method_7737().getString()} */
	SuppliedTable(String what, Function<? super K, String> keyName) {
		this.what = Objects.requireNonNull(what, "what");
		this.keyName = Objects.requireNonNull(keyName, "keyName");
	}

	void add(Supplier<? extends K> key, V value) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(value, "value");
		// This rejects only reuse of the same supplier object. Different suppliers yielding one
		// key are caught in resolve.
		for (Pending<K, V> p : pending) {
			if (p.key() == key)
				throw new IllegalStateException(what + " added twice through one handle, with " + p.value() + " and " + value);
		}
		pending.add(new Pending<>(key, value));
	}

	@Nullable
	V get(K key) {
		// Suppliers added after an earlier lookup are resolved on the next get. Already resolved
		// keys stay.
		if (!pending.isEmpty()) resolve();
		return resolved.get(key);
	}

	private void resolve() {
		for (var it = pending.iterator(); it.hasNext(); ) {
			Pending<K, V> p = it.next();
			K k = Objects.requireNonNull(p.key().get(), () -> what + " handle gave nothing, for " + p.value());
			// Keys compare by identity, so only the very same object counts as a duplicate.
			V taken = resolved.putIfAbsent(k, p.value());

			if (taken != null)
				throw new IllegalStateException(what + " added twice for " + keyName.apply(k) + ", with " + taken + " and " + p.value());
			// Each entry leaves pending once resolved, so after a throw only it and those after it
			// are tried again.
			it.remove();
		}
	}
}
