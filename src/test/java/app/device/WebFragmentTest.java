/*
 * Checks that the user agreement row on the home screen opens its page in a ContentActivity, with
 * the matching toolbar title and the expected page loaded in the WebView. It also checks that the
 * toolbar back button finishes that activity. The started intent is taken from the home activity's
 * shadow and rebuilt into a real ContentActivity, because Robolectric records starts but does not
 * perform them.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;
import com.melrolio.watch.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    @Test
    public void userAgreementRowOpensItsPageAndBackLeaves() {
        ContentActivity.fragmentStartTimes.clear();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The agreement row lives on the device tab, so that tab is selected before the row is
        // clicked.
        home.findViewById(R.id.tab_device).performClick();
        home.findViewById(R.id.cl_user_agreement).performClick();
        ContentActivity web = Robolectric.buildActivity(ContentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        assertEquals(home.getString(R.string.user_agreement),
                ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        // Robolectric's WebView shadow only records the last URL passed to loadUrl and fetches
        // nothing, so the check needs no network.
        assertEquals("https://wap.company.example/fb_user_agreement.html?lang=en",
                shadowOf((WebView) web.findViewById(R.id.web_about)).getLastLoadedUrl());
        web.findViewById(R.id.toolbar_back).performClick();
        assertTrue(web.isFinishing());
        // The home activity was built by this test's own controller, so the test tears it down
        // itself.
        controller.pause().stop().destroy();
    }
}
