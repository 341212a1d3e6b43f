package androidx.viewbinding;

import android.view.View;

/** Stand-in for AndroidX's ViewBinding: the views of one layout. */
public interface ViewBinding {
    View getRoot();
}
