/*
 * Shows a web page inside a fragment. openUrl bundles a title and url and has ContentActivity host
 * this fragment. onCreateView inflates the layout and builds the binding from its toolbar and
 * WebView children. onActivityCreated then loads the url, configures the WebView and sets up the
 * toolbar. onCreateView must run first, because onActivityCreated reaches every view through
 * binding.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import app.base.BaseWebFragment;
import app.databinding.ToolbarBinding;
import app.databinding.WebBinding;
import app.health.ActionClickListener;
import app.util.AppUtils;
import log.Logger;

public final class WebFragment extends BaseWebFragment {
    public static final int DEFAULT_VALUE = 0;
    public WebBinding binding;

    /**
     * Packs title and url under the keys "title" and "url", which onActivityCreated reads back.
     */
    public static void openUrl(Context context, String title, String url) {
        Logger.log("url:" + url);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // The fragment is named by its canonical class name, which ContentActivity receives
        // together with the bundle.
        ContentActivity.startFragment(context, WebFragment.class.getCanonicalName(), bundle);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        String url;
        String title;

        // Sets the flag that super.onActivityCreated would otherwise set, since the fragment
        // framework checks it after this callback and throws if it is still false.
        this.mCalled = true;
        // With no arguments there is no url to load, so the activity is finished and nothing else is set
        // up.
        if (getArguments() == null) {
            requireActivity().finish();
            return;
        }
        url = getArguments().getString("url");
        title = getArguments().getString("title");

        binding.webAbout.loadUrl(url);

        // A plain WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        binding.webAbout.setWebViewClient(new WebViewClient());
        binding.webAbout.setWebChromeClient(new WebChromeClient());
        WebSettings settings = binding.webAbout.getSettings();

        settings.setJavaScriptEnabled(true);
        // Together with overview mode, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Pinch zoom stays available, while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);

        // file: and content: URLs may be loaded, but scripts in file: pages cannot read other
        // files or other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // Media on the page may start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        int sdk_int = Build.VERSION.SDK_INT;

        // In compatibility mode a secure page may still load some insecure subresources, such as
        // images, according to WebView's own rules.
        binding.webAbout.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // setSafeBrowsingEnabled exists only from API level 26, so older devices skip it.
        if (sdk_int >= 26) {
            settings.setSafeBrowsingEnabled(true);
        }

        binding.layoutTopbar.backView.setOnClickListener(new ActionClickListener(this, 3));
        binding.layoutTopbar.titleView.setText(title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // container only supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // Id of the first required child that could not be found
        int missingId = R.id.layout_topbar;
        View topbarView = AppUtils.findChildViewById(view, R.id.layout_topbar);
        if (topbarView != null) {
            ToolbarBinding toolbar = ToolbarBinding.bind(topbarView);
            WebView webView = (WebView) AppUtils.findChildViewById(view, R.id.web_about);
            if (webView != null) {
                // binding is assigned before the root is returned, because onActivityCreated reads the views
                // through it.
                return (binding = new WebBinding((ConstraintLayout) view, toolbar, webView)).root;
            }
            missingId = R.id.web_about;
        }
        // If the toolbar is found but the WebView is not, missingId was moved to web_about, so the
        // exception names that id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
