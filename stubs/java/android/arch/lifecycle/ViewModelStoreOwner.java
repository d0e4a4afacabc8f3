// Stand-in for android.arch.lifecycle:viewmodel's ViewModelStoreOwner (module not served by any registry): implemented
// by support-fragment's FragmentActivity and Fragment, read by ViewModelStores and LoaderManager.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
