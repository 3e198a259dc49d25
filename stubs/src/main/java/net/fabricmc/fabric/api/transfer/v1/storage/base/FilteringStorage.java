// Stand-in for Fabric API's FilteringStorage: passes insertions and extractions on to a backing storage when
// canInsert / canExtract allow the resource, and extractions through its views the same way.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import java.util.Iterator;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public class FilteringStorage<T> implements Storage<T> {
    /**
     * Held directly here, while Fabric API's FilteringStorage keeps a supplier and asks it for the
     * backing storage on every call, so a storage replaced behind that supplier is followed there
     * but not in this stub.
     */
    protected final Storage<T> backingStorage;

    public FilteringStorage(Storage<T> backingStorage) {
        this.backingStorage = backingStorage;
    }

    protected boolean canInsert(T resource) {
        return true;
    }

    protected boolean canExtract(T resource) {
        return true;
    }

    @Override
    public boolean supportsInsertion() {
        return backingStorage.supportsInsertion();
    }

    @Override
    public long insert(T resource, long maxAmount, TransactionContext transaction) {
        return canInsert(resource) ? backingStorage.insert(resource, maxAmount, transaction) : 0;
    }

    @Override
    public boolean supportsExtraction() {
        return backingStorage.supportsExtraction();
    }

    @Override
    public long extract(T resource, long maxAmount, TransactionContext transaction) {
        return canExtract(resource) ? backingStorage.extract(resource, maxAmount, transaction) : 0;
    }

    @Override
    public Iterator<StorageView<T>> iterator() {
        Iterator<StorageView<T>> views = backingStorage.iterator();
        return new Iterator<>() {
            @Override
            public boolean hasNext() {
                return views.hasNext();
            }

            @Override
            public StorageView<T> next() {
                return new FilteringView(views.next());
            }
        };
    }

    private final class FilteringView implements StorageView<T> {
        private final StorageView<T> view;

        FilteringView(StorageView<T> view) {
            this.view = view;
        }

        @Override
        public long extract(T resource, long maxAmount, TransactionContext transaction) {
            return canExtract(resource) ? view.extract(resource, maxAmount, transaction) : 0;
        }

        @Override
        public boolean isResourceBlank() {
            return view.isResourceBlank();
        }

        @Override
        public T getResource() {
            return view.getResource();
        }

        @Override
        public long getAmount() {
            return view.getAmount();
        }

        @Override
        public long getCapacity() {
            return view.getCapacity();
        }
    }
}
