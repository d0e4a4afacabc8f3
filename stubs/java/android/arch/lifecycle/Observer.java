// Stand-in for android.arch.lifecycle:livedata-core's Observer (module not served by any registry): receives the
// values of a LiveData. Written as lambdas by the app; implemented by the support library's LoaderObserver.
package android.arch.lifecycle;

public interface Observer<T> {

    void onChanged(T t);
}
