package lantabex.alizeum.com.generic.ui.z_base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import lantabex.alizeum.com.generic.LantaBexApplication;
import lantabex.alizeum.com.generic.injection.component.NetComponent;
import lantabex.alizeum.com.generic.utils.ConnectionReceiver;

/**
 * Cette classe contient le comportement minimum pour les {@link Fragment}
 */
public abstract class BaseFragment extends Fragment implements ConnectionReceiver.ConnectionReceiverListener {
    public NetComponent netComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the application context is a LantaBexApplication. The fragment must be
        // attached, because getActivity() is dereferenced here.
        netComponent = ((LantaBexApplication) getActivity().getApplicationContext()).getNetComponent();
        ((LantaBexApplication) getActivity().getApplicationContext()).setConnectionListener(this);

        // Runs after netComponent is set, so subclasses can build their presenter from it.
        injectPresenter();  // use dagger injection here

    }

    /**
     * Inject presenter
     */
    public abstract void injectPresenter();

}
