// Stand-in for android.arch.lifecycle:livedata-core's MutableLiveData (module not served by any registry): a LiveData
// anyone may set. Used by the app's view models and by support-fragment's Fragment and LoaderManager.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
