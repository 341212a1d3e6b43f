package ui;

import androidx.fragment.app.FragmentActivity;

/** Base of the app's activities: a FragmentActivity, so that its screens can host fragments. */
public class BaseActivity extends FragmentActivity {
}
