/*
 * Shows a sign-up page in a WebView that ButterKnife binds when the view is created and unbinds
 * when the view is destroyed. onCreateView inflates the layout, binds the WebView field, then
 * installs a client that keeps link navigation inside the WebView and turns on JavaScript and zoom
 * controls. The Unbinder kept at bind time is released in onDestroyView, which clears the bound
 * field again.
 */
package lantabex.alizeum.com.generic.ui.signup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lantabex.alizeum.com.generic.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class SignupFragment extends Fragment {

    @BindView(R.id.inscription_web_view)
    WebView inscriptionWebView;

    private Unbinder unbinder;

    public static SignupFragment newInstance() {
        SignupFragment fragment = new SignupFragment();

        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState ) {
        View rootView = inflater.inflate( R.layout.signup_layout ,container, false);
        // Binding must happen before the WebView is touched, because inscriptionWebView stays null
        // until bind fills it from rootView.
        unbinder = ButterKnife.bind( this, rootView );

        inscriptionWebView.setWebViewClient(new CustomWebViewClient());
        WebSettings webSettings = inscriptionWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps each link navigation
            // inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }
}
