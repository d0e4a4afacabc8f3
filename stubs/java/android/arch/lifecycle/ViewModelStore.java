// Stand-in for android.arch.lifecycle:viewmodel's ViewModelStore (module not served by any registry): the view models
// of one activity or fragment, by key. Created and cleared by support-fragment's FragmentActivity and Fragment.
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {

    private final Map<String, ViewModel> models = new HashMap<>();

    ViewModel get(String key) {
        return models.get(key);
    }

    void put(String key, ViewModel model) {
        models.put(key, model);
    }

    public final void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
