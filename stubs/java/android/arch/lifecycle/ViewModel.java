// Stand-in for android.arch.lifecycle:viewmodel's ViewModel (module not served by any registry): the base of the
// objects kept in a ViewModelStore. Subclassed by the app's view models and the support library's LoaderViewModel.
package android.arch.lifecycle;

public abstract class ViewModel {

    // Called by ViewModelStore.clear() when the owner is destroyed for good.
    protected void onCleared() {
    }
}
