// Stand-in for android.arch.lifecycle:viewmodel's ViewModelProvider (module not served by any registry): hands out one
// view model per class and store, made by a Factory the first time. Used by ViewModelProviders.of(..).get(..) and
// the support library's LoaderManager.
package android.arch.lifecycle;

import android.app.Application;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    // The factory of ViewModelProviders: builds a view model with its public no-arg constructor. The app has no
    // AndroidViewModel, so the application is not needed.
    public static class AndroidViewModelFactory implements Factory {

        private static AndroidViewModelFactory instance;

        public AndroidViewModelFactory(Application application) {
        }

        public static AndroidViewModelFactory getInstance(Application application) {
            if (instance == null) {
                instance = new AndroidViewModelFactory(application);
            }
            return instance;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                return modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Keyed by the bare class name; the library prefixes the key and rejects local or
        // anonymous classes.
        String key = modelClass.getName();
        ViewModel model = store.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            store.put(key, model);
        }
        return modelClass.cast(model);
    }
}
