package ui;

import androidx.fragment.app.s_2;

/** Base of the app's activities: a FragmentActivity, so that its screens can host fragments. */
public class BaseActivity extends s_2 {
}
