package m1;

import android.view.View;

/** Stand-in for AndroidX's ViewBinding (minified m1.a_2): the views of one layout. */
public interface a_2 {
    View getRoot();
}
