// Stand-in for android.arch.lifecycle:livedata-core's LiveData (module not served by any registry): a value whose
// observers are told of each change while their LifecycleOwner is at least STARTED, get the latest value when they
// become started, and are removed when it is destroyed. Read by the app's screens and the support library.
package android.arch.lifecycle;

import android.arch.core.executor.ArchTaskExecutor;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {

    private final Map<Observer<T>, Binding> bindings = new LinkedHashMap<>();
    private T value;
    private int version = -1;

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        // A known observer with another owner is ignored, where the library throws.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || bindings.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        bindings.put(observer, binding);
        // The registry replays the owner's events up to its current state, which delivers the value if started.
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(Observer<T> observer) {
        Binding binding = bindings.remove(observer);
        if (binding != null) {
            binding.owner.getLifecycle().removeObserver(binding);
        }
    }

    public T getValue() {
        return value;
    }

    public boolean hasActiveObservers() {
        for (Binding binding : bindings.values()) {
            if (binding.isActive()) {
                return true;
            }
        }
        return false;
    }

    protected void postValue(T value) {
        // Every post is delivered; the library drops all but the last pending one.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void setValue(T value) {
        if (!ArchTaskExecutor.getInstance().isMainThread()) {
            throw new IllegalStateException("setValue must be called on the main thread");
        }
        this.value = value;
        version++;
        // A copy, as observers may add or remove observers while being told.
        for (Binding binding : new ArrayList<>(bindings.values())) {
            if (bindings.get(binding.observer) == binding) {
                binding.deliver();
            }
        }
    }

    private class Binding implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<T> observer;
        int seenVersion = -1;

        Binding(LifecycleOwner owner, Observer<T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean isActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        void deliver() {
            if (isActive() && seenVersion < version) {
                seenVersion = version;
                observer.onChanged(value);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                deliver();
            }
        }
    }
}
