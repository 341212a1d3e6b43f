package androidx.fragment.app;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ToolbarBinding;

/** Binding of fragment_web (the web screen's, under its minified name): e root, f top bar, g page. */
public final class h0_2 {
    public final Object e;
    public final Object f;
    public final Object g;

    public h0_2(ConstraintLayout root, ToolbarBinding toolbar, WebView webAbout) {
        e = root;
        f = toolbar;
        g = webAbout;
    }
}
